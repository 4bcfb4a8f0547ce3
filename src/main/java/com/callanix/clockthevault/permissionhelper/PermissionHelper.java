/*
 * Requests one runtime permission named by an annotation and reports the outcome. ask finds the
 * activity's public method by name, reads the permission from its @AskPermission, and either
 * reports permissionGranted at once or starts the system request under REQUEST_CODE. The
 * permission is kept in a field so that onRequestPermissionsResult, called later by the activity,
 * can tell a plain refusal from a permanent one.
 */
package com.callanix.clockthevault.permissionhelper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permission that the @AskPermission on a public method of the activity names, and
 * reports the answer through PermissionResult. The activity hands its onRequestPermissionsResult on.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private final PermissionResult permissionResult;
    /**
     * Set by ask and read by onRequestPermissionsResult, so a later ask replaces it.
     */
    private String permission;

    public PermissionHelper(Activity activity, PermissionResult permissionResult) {
        this.activity = activity;
        this.permissionResult = permissionResult;
    }

    public void ask(String methodName) {
        try {
            // getMethod finds only public methods, inherited ones included, that take no
            // parameters. An unknown name is rethrown as IllegalArgumentException.
            permission = activity.getClass().getMethod(methodName).getAnnotation(AskPermission.class).permission();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(methodName, e);
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionResult.permissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionResult.permissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            permissionResult.permissionDenied();
        } else {
            permissionResult.permissionForeverDenied();
        }
    }
}
