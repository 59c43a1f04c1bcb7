/*
 * Plays one video full-page with the JiaoZi JzvdStd player. Its URL comes from the launching
 * intent's "image" extra.
 */
package com.alrolio.mo.activity;

import cn.jzvd.JzvdStd;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;

public class VideoDetailsActivity extends BaseActivity {
    JzvdStd videoView;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void initView() {

       videoView= findViewById(R.id.jz_vd);

       removeTitleView();
       removeTopView();
       // The URL comes from the "image" extra and is null if that extra is absent.
       url= getIntent().getStringExtra("image");

        videoView.setUp(url, "",JzvdStd.SCREEN_NORMAL);
        videoView.startVideo();


    }



    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the Back press itself, so the activity stays
        // open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback as soon as the screen leaves the
        // foreground.
        JzvdStd.releaseAllVideos();
    }
}
