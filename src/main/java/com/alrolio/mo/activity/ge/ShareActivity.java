/*
 * Shows a share page in which a WebView loads the URL passed in the launching intent, while a
 * QR-code request supplies the text for the copy button and the image for the save button.
 * initView creates mBinding and tvMyShare, which initListeners then uses, so initView must run
 * first. Both buttons read qrCodeBean and shareContent, which only the getData callback fills;
 * until then, copy does nothing and save returns early. A save runs the download on a background
 * thread that reports back through mHander. Message 100 starts the addPoint request and 101 shows
 * a save-failure toast. onDestroy clears that handler and sets it to null.
 */
package com.alrolio.mo.activity.ge;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.ninegrid.DownLoadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.bean.DataObjBean;
import com.alrolio.mo.bean.QrCodeBean;
import com.alrolio.mo.databinding.ActivityShareBinding;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

//分享页面
public class ShareActivity extends BaseActivity{

    /**
     * Created in initView and added to layout_2; every view access below goes through it, so it is
     * null until initView has run.
     */
    private ActivityShareBinding mBinding;

    /**
     * Stays empty until a QR-code response with a non-empty image sets it; the copy button ignores
     * clicks while it is empty.
     */
    private String shareContent="";

    /**
     * Posts results from the download thread back to the main thread; onDestroy sets it to null,
     * so the thread must check it before sending.
     */
    private Handler mHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only codes 100 and 101 are acted on; any other code is ignored.
            switch (msg.what) {
                case 100:
                    addPoint();
                    break;
                case 101:
                    Toast.makeText(ShareActivity.this,ShareActivity.this.getString(R.string.save_fail),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    private QrCodeBean qrCodeBean;
    @Override
    public void initView() {
        // Empties the container before adding the binding root at index 0 with MATCH_PARENT in
        // both directions, so only this page's content is shown.
        layout_2.removeAllViews();
        mBinding = ActivityShareBinding.inflate(getLayoutInflater());
        layout_2.addView(mBinding.getRoot(),0,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        setPageTitle(getString(R.string.sharefriend));

        // The base class's top-bar view at index 2 is reused as the "my promotion" link;
        // initListeners sets its click handler.
        tvMyShare = (TextView) getTopView(2);
        tvMyShare.setText(getString(R.string.wode_tui_guang));
        tvMyShare.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        WebSettings webSettings = mBinding.webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);// 设置适应Html5的一些方法
        webSettings.setJavaScriptEnabled(true);//启用js交互
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // 禁止混合内容加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        mBinding.webview.setWebChromeClient(new WebChromeClient());
        // The page address comes from the intent's "url" extra.
        startWebView(intent.getStringExtra("url"));
    }
    private void startWebView(String url) {
        // The client is installed before the first loadUrl, so every navigation after the first,
        // including link taps, passes through shouldOverrideUrlLoading.
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a null URL, returning false leaves the navigation to the WebView's own
                // handling.
                if (url == null){
                    return false;
                }

                try {
                    // Payment, mail and dial schemes go to other apps. If no app handles the
                    // scheme, startActivity throws. The catch then returns true, so the WebView
                    // does not try to load the URL itself.
                    if(url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }

                //处理其他url
                mBinding.webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page whose certificate check fails is not loaded.
                handler.cancel();// Android默认的处理方式
            }
        });
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.loadUrl(url);
    }

    @Override
    public void initData() {
        getData();
    }

    private TextView tvMyShare;
    @Override
    public void initListeners() {
        //点击复制
        mBinding.btnCopy.setOnClickListener(v -> {
            // If shareContent is empty, the click does nothing and no toast is shown.
            if(!TextUtils.isEmpty(shareContent)){
                ClipboardManager cm = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareContent);
                ToastUtils.showToast(getString(R.string.has_copy_jian_ban));
            }
        });
        //保存图片
        mBinding.btnSave.setOnClickListener(v -> {
            // Saving needs a parsed QR-code response with an obj; before that, clicks are ignored.
            if (qrCodeBean == null || qrCodeBean.getObj() == null) {
                return;
            }
            // CommonUtil.getImgPath turns the image field into the address that is downloaded.
            downLoad(CommonUtil.getImgPath(qrCodeBean.getObj().getImg()));
        });
        tvMyShare.setOnClickListener(goMyShare());
    }

    /**
     * The file name is the current time in milliseconds plus ".png", e.g. "<millis>.png", so
     * repeated saves do not overwrite each other. Only a non-null result from
     * DownLoadUtils.download counts as success and sends 100. A null result sends nothing, so the
     * user sees no message. Code 101 is sent only if an exception is thrown inside the inner try.
     */
    private void downLoad(String imagePath) {

        Log.i("AAAAA", "downLoad:  》》》》》》》》》》/         "+imagePath);


        // The directory under external storage is joined with fileName to build the File object
        // and the log line below.
        String mDownLoadPath = Environment.getExternalStorageDirectory().getPath() + "/hudie/";

        String fileName = System.currentTimeMillis() + ".png";
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (DownLoadUtils.download(imagePath, fileName) != null) {
                    // 页面销毁后mHander为null
                    Handler handler = mHander;
                    try {

                        File mFile = new File(mDownLoadPath + fileName);
                        if (!mFile.exists()) {
                            mFile = new File(mDownLoadPath + fileName);
                        }


                        if (handler != null) {
                            handler.sendEmptyMessage(100);
                        }

                        Log.i("AAAAA", "下载后修改前:  》》》》》》》》》》/         "+mDownLoadPath + fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (handler != null) {
                            handler.sendEmptyMessage(101);
                        }
                    }
                    return;
                }

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing queued messages first stops a pending 100 or 101 from running after destroy;
        // setting the field to null then makes the download thread skip sending.
        mHander.removeCallbacksAndMessages(null);

        mHander = null;
    }

    /**
     * Sends a GET with the user id and the fixed type "7". A toast shows the server message only
     * on success. A response that is not a success is silently ignored, and a parse error is only
     * printed.
     */
    private void addPoint() {
        String url = "https://app.example/api/user_noob_job_full";
        OkGo.<String>get(url)
                .params("id", UserInfoUtils.getUserId(this))
                .params("type", "7")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            DataObjBean dataObjBean = new Gson().fromJson(s, DataObjBean.class);
                            if (dataObjBean.isSuccess()) {
                                ToastUtils.showToast( dataObjBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getResources().getString(R.string.request_server_fail));
                    }


                });
    }

    /**
     * Each call returns a new listener that opens MyShareActivity from mInstance.
     */
    private View.OnClickListener goMyShare() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mInstance, MyShareActivity.class));
            }
        };
    }



    private void getData() {

        // userid is an inherited field and is sent as "id".
        OkGo.<String>post("https://app.example/api/QrCode").params("id",userid).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getString(R.string.request_server_fail));
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null response ends the callback without a toast.
                if (response != null) {
                    try {
                        // qrCodeBean is assigned before the success check, so the save button
                        // later sees whatever obj this response carried.
                        qrCodeBean = new Gson().fromJson(s,QrCodeBean.class);
                        if (!qrCodeBean.isSuccess()) {
                            ToastUtils.showToast(qrCodeBean.getMsg());
                            return;
                        }
                        if(qrCodeBean.getObj() != null) {
                            refreshData(qrCodeBean.getObj());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * copy_url is taken only when the image field is non-empty; otherwise shareContent keeps its
     * previous value, which starts as the empty string.
     */
    private void refreshData(QrCodeBean.ObjBean obj) {
        if(!TextUtils.isEmpty(obj.getImg())) {
            shareContent = obj.getCopy_url();
        }
    }

}
