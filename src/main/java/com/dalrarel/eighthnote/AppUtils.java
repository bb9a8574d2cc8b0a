/*
 * Static helpers for Android runtime permissions: reading the platform SDK level, checking a
 * permission, asking for one, and showing the two dialogs that can follow a refusal.
 * requestPermission calls Activity.requestPermissions, which exists only from API 23, so it may
 * run only where getCurrentSdkVersion is at least that. The answer arrives later in the activity's
 * onRequestPermissionsResult with the same requestCode. The dialogs only show buttons and hand
 * each click to the listener passed in.
 */
package com.dalrarel.eighthnote;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUtils {

    public static int getCurrentSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isPermissionAllow(Context context, String permission) {
        // checkCallingOrSelfPermission passes if either the process making an incoming binder call
        // or this app itself holds the permission.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Wraps the single permission in a one-element array, so one call asks for exactly one
        // permission.
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    // The permission is needed: ask again, or cancel
    public static void showDenyDialog(Context context, DialogInterface.OnClickListener onRetry,
                                      DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setMessage("Eighth Note needs this permission to work.")
                .setPositiveButton("Allow", onRetry)
                .setNegativeButton("Cancel", onCancel)
                .show();
    }

    // The permission was refused for good: open the app's settings, or cancel
    public static void showRememberDialog(Context context, DialogInterface.OnClickListener onSettings,
                                          DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setMessage("The permission was refused. Allow it in the app's settings.")
                .setPositiveButton("Settings", onSettings)
                .setNegativeButton("Cancel", onCancel)
                .show();
    }
}
