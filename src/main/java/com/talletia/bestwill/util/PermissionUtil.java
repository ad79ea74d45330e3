/*
 * Two halves of Android's runtime permission flow. checkPermissions runs before the protected
 * action and may start the system request. verifyPermissions then judges the grantResults the
 * activity gets back in onRequestPermissionsResult under the same requestCode.
 */
package com.talletia.bestwill.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of the older chat (recording and playing voice messages).
 */
public class PermissionUtil {

    /** True when every permission is granted; otherwise asks for them (answer under requestCode) and returns false. */
    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested, not only the missing permission. The loop stops at
                // the first one not granted, so each call starts at most one request.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /** True when every result is a grant. */
    public static boolean verifyPermissions(int[] grantResults) {
        // A missing or empty result array counts as a refusal, never as all granted.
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
