/*
 * Interprets the grant results of a permission request, treating a null or empty array as refusal.
 */
package com.alrolio.mo.permission;

import android.content.pm.PackageManager;

public class PermissionUtils {
    /** Whether a permission request returned results and granted every one. */
    public static boolean verifyPermissions(int[] grantResults) {
        // An interrupted request returns an empty array, and that counts as denied.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
