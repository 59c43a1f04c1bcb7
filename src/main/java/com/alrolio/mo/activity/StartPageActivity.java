/*
 * Shows a full-screen splash with a looping bundled background video, then decides where the user
 * goes next. After the base class runs initData, the activity asks for READ_PHONE_STATE and
 * initializes TUIKit only if it is granted. Either way it then starts a 3-second countdown, and
 * its done() callback sends the user on. A logged-in user goes to post-login navigation with the
 * stored user info; anyone else goes to LoginFirstActivity and the splash finishes. onResume
 * restarts the video if it is stopped, and onDestroy cancels the countdown and unregisters the
 * install listener.
 */
package com.alrolio.mo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.base.TUIKitInitializer;
import com.alrolio.mo.interfaces.TickListener;
import com.alrolio.mo.utils.CountDownUtils;
import com.alrolio.mo.utils.LoginNavigationHelper;
import com.alrolio.mo.utils.PlayUpdateHelper;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.view.CenterCropVideoView;
import com.alrolio.sound.activity.LoginFirstActivity;

public class StartPageActivity extends BaseActivity implements TickListener {
    private CountDownUtils downUtils;
    private static final int PERMISSION_REQUEST_CODE = 200;
    
    private com.google.android.play.core.appupdate.AppUpdateManager playUpdateManager;
    /**
     * When a Play update reports DOWNLOADED, this shows a toast and asks the manager to install.
     * It reads the field into a local first, so the null check and the call use the same reference
     * even if onDestroy clears the field.
     */
    private final InstallStateUpdatedListener playInstallListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Toast.makeText(this, "新版本已下载完成，正在安装", Toast.LENGTH_LONG).show();
            AppUpdateManager playUpdateManager = this.playUpdateManager;
            if (playUpdateManager != null) {
                playUpdateManager.completeUpdate();
            }
        }
    };
    private final ActivityResultLauncher<IntentSenderRequest> updateLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartIntentSenderForResult(),
                    result -> {
                        if (!"googlePlay".equals("china")) {
                            return;
                        }
                        result.getResultCode();
                    });
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeTopView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    public void initView() {
        CenterCropVideoView vv = findViewById(R.id.vv_start_bg);
        if (vv != null) {
            try {
                String path = "android.resource://" + getPackageName() + "/" + R.raw.denglu_first_new;
                vv.setLooping(true);
                vv.setVideoURI(Uri.parse(path));
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void initData() {
        // 在进入主页面之前，先申请READ_PHONE_STATE权限，再初始化TUIKit
        requestPhonePermission();
    }

    private void requestPhonePermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // The countdown is not started here; it starts from onRequestPermissionsResult once
            // the user answers the dialog.
            ActivityCompat.requestPermissions(this, 
                    new String[]{android.Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        } else {
            // 权限已授予，初始化TUIKit
            TUIKitInitializer.initIfNeeded(this);
            startCountDown();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The countdown starts for any request code and whether or not permission is granted. An
        // empty grantResults, as when the request is cancelled, skips TUIKit init but still leads
        // on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，初始化TUIKit
                TUIKitInitializer.initIfNeeded(this);
            }
        }
        // 无论权限是否授予，都继续启动倒计时
        startCountDown();
    }

    private void startCountDown() {
        // 3 * 1000 = 3000 ms total with a 1000 ms step, passing this activity as the TickListener
        // that receives tick and done.
        downUtils = new CountDownUtils(3 * 1000, 1000, this);
        downUtils.start();
    }

    @Override
    public void done() {
        // mInstance stands for this activity here, as in the other calls that use it.
        if (UserInfoUtils.isLogin(mInstance)) {
            LoginNavigationHelper.navigateAfterLogin(mInstance, UserInfoUtils.getUserInfo(mInstance));
        } else {
            // Finishing after the start removes the splash from the back stack, so Back from the
            // login screen does not return here.
            startActivity(new Intent(mInstance, LoginFirstActivity.class));
            finish();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void tick(long millisUntilFinished) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        CenterCropVideoView vv = findViewById(R.id.vv_start_bg);
        // The video only starts when it is not already playing, so a resume does not call start on
        // a running video.
        if (vv != null && !vv.isPlaying()) {
            try { vv.start(); } catch (Exception ignored) {}
        }
        if ("googlePlay".equals("china")) {
            // Google Play 应用内更新
            if (playUpdateManager == null) {
                playUpdateManager = AppUpdateManagerFactory.create(this);
                playUpdateManager.registerListener(playInstallListener);
            }
            PlayUpdateHelper.check(this, (appInfo, options) ->
                    playUpdateManager.startUpdateFlowForResult(appInfo, updateLauncher, options), false);
            PlayUpdateHelper.completeFlexibleUpdate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playUpdateManager != null) {
            try { playUpdateManager.unregisterListener(playInstallListener); } catch (Exception ignored) {}
            // Clearing the field lets a later onResume create and register a fresh manager.
            playUpdateManager = null;
        }
        if (downUtils != null) {
            // This stops the countdown started by startCountDown; downUtils stays null if the
            // countdown never started.
            downUtils.cancel();
        }
    }
}
