/*
 * Gates an action behind the microphone permission for either an activity or a fragment host.
 * runWhenGranted stores the action in pending before requesting. The host's permission result
 * callback must forward to handleActivityResult or handleFragmentResult. That handler takes and
 * clears pending and runs the action only on a full grant.
 */
package com.alrolio.mo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alrolio.mo.utils.ToastUtils;

/**
 * Entering a voice room needs the microphone: runWhenGranted runs the action at once when
 * RECORD_AUDIO is held, otherwise asks for it and runs the action only if it is granted. The host
 * passes its permission results to handleActivityResult / handleFragmentResult.
 */
public class VoiceRoomPermissionGate {
    /**
     * This request code lets handleActivityResult tell this gate's result apart from the host's
     * other requests.
     */
    private static final int REQUEST_CODE = 4201;
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private final Activity activity;
    private final Fragment fragment;
    /**
     * Only the latest action is kept; a second call before the result arrives replaces the first.
     */
    private Runnable pending;

    public VoiceRoomPermissionGate(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /** The fragment may still be detached when this is made; it is only asked at use. */
    public VoiceRoomPermissionGate(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void runWhenGranted(Runnable action) {
        // A detached fragment has no context, so the call is dropped without running the action or
        // requesting anything.
        Context context = fragment != null ? fragment.getContext() : activity;
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            // Clears any older pending action so that a late result cannot run it.
            pending = null;
            action.run();
            return;
        }
        pending = action;
        if (fragment != null) {
            // Fragment.requestPermissions routes the result to the fragment's own callback rather
            // than the activity's.
            fragment.requestPermissions(PERMISSIONS, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
    }

    /** True when the result is this gate's (and so handled). */
    public boolean handleActivityResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        // Pending is taken and cleared before the action runs, so a repeated or stray result
        // cannot run it twice.
        Runnable action = pending;
        pending = null;
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (action != null) {
                action.run();
            }
        } else {
            ToastUtils.showToast("需要麦克风权限才能进入语音房");
        }
        return true;
    }

    public boolean handleFragmentResult(int requestCode, int[] grantResults) {
        // The handling is the same as for activities; the separate name only matches the kind of
        // host.
        return handleActivityResult(requestCode, grantResults);
    }
}
