/*
 * Wraps Google Play's in-app update API. check looks up update info asynchronously. When an update
 * of the chosen type is allowed, it hands the info and options to the caller's UpdateStarter,
 * which launches Play's flow. completeFlexibleUpdate is for a later visit, to install a flexible
 * update that has already downloaded.
 */
package com.alrolio.mo.utils;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/** Google Play in-app updates. */
public class PlayUpdateHelper {
    /** Starts Play's update flow, e.g. through AppUpdateManager.startUpdateFlowForResult. */
    public interface UpdateStarter {
        void start(AppUpdateInfo info, AppUpdateOptions options);
    }

    /** Asks Play for a newer version and, when one can be installed this way, hands it to starter. */
    public static void check(Activity activity, UpdateStarter starter, boolean immediate) {
        // Immediate blocks the app until the update is installed, while flexible downloads in the
        // background.
        int type = immediate ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        // A new manager is made per call. Only a success listener is attached, so nothing is
        // started when the lookup fails.
        AppUpdateManagerFactory.create(activity).getAppUpdateInfo().addOnSuccessListener(info -> {
            // Both tests are needed, because an available update does not mean Play allows the
            // requested update type.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(type)) {
                starter.start(info, AppUpdateOptions.defaultOptions(type));
            }
        });
    }

    /** Installs a flexible update that finished downloading while the app was away. */
    public static void completeFlexibleUpdate(Activity activity) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // completeUpdate installs the download and restarts the app.
                manager.completeUpdate();
            }
        });
    }
}
