/*
 * Plays a video whose URL comes from the intent and can save it to external storage. initData sets
 * up the Jzvd player with that URL and a thumbnail from the "img" extra, then starts fullscreen
 * playback right away. The save button disables itself and runs downLoad on a background thread.
 * That thread reports through mHandle: 12 means saved and 11 means failed. The handler re-enables
 * the button and shows a toast. onPause releases all players, and onDestroy drops queued result
 * messages.
 */
package com.alrolio.mo.activity.home;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.DownLoadUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.ActivityVideoBinding;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ToastUtils;

import java.io.File;

public class VideoActivity extends BaseActivity {

    private ActivityVideoBinding binding;
    private String url;
    /**
     * Created on the main thread without a looper argument, so it uses the main looper and may
     * touch views. Codes other than 11 and 12 are ignored.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    binding.tvSave.setEnabled(true);
                    Toast.makeText(VideoActivity.this, mInstance.getResources().getString(R.string.save_success),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    binding.tvSave.setEnabled(true);
                    Toast.makeText(VideoActivity.this, mInstance.getResources().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout_2.addView(binding.getRoot(), 0, params);
        removeTopView();
    }

    @Override
    public void initData() {
        // Kept in a field because the save click needs it later.
        url = getIntent().getStringExtra("url");
        String img = getIntent().getStringExtra("img");
        Log.i("AAAA", "下载地址  ： " + url);
        binding.jzVideo.setUp(url, "", 0);
        Glide.with(getApplicationContext()).load(img).apply(OptionsUtils.defaultOptions()).into(
                binding.jzVideo.thumbImageView);
        // Opens a fullscreen player for the same URL right away, in addition to the embedded
        // player set up above.
        JzvdStd.startFullscreenDirectly(this, JzvdStd.class, url, "");
    }

    @Override
    public void initListeners() {
        binding.tvSave.setOnClickListener(v -> {
            // The button stays disabled until the handler gets 11 or 12, so only one save runs at
            // a time.
            binding.tvSave.setEnabled(false);
            ToastUtils.showToast(mInstance.getResources().getString(R.string.savingvideo));
            downLoad(url);
        });
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * 保存网络视频到本地
     */
    private void downLoad(String imagePath) {
        final String mDownLoadPath = Environment.getExternalStorageDirectory().getPath() + "/hudie/";
        // The name comes from the current time in milliseconds, so saves made at different moments
        // get distinct files.
        final String name = System.currentTimeMillis() + ".mp4";
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A non-null result from DownLoadUtils.download counts as success. A null result
                // sends 11.
                if (DownLoadUtils.download(imagePath, name) != null) {
                    try {
                        File files = new File(mDownLoadPath + name);
                        if (!files.exists()) {
                            new File(mDownLoadPath + name);
                        }
                        mHandle.sendEmptyMessage(12);
                        Log.i("AAAA", "下载后修改前:  》》》》》》》》》》》/         " + mDownLoadPath + name);
                    } catch (Exception e) {
                        mHandle.sendEmptyMessage(11);
                        e.printStackTrace();
                    }
                } else {
                    mHandle.sendEmptyMessage(11);
                }
            }
        }.start();
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any result message still queued when the activity is destroyed.
        mHandle.removeCallbacksAndMessages(null);
    }
}
