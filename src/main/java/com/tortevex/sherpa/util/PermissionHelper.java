/*
 * Runs Android runtime permission requests and reports the outcome to one PermissionCallback.
 * requestPermissions stores the callback and answers at once below API 23 or when every permission
 * is held; otherwise it starts a system request with code 500. The activity must then pass its
 * result to onRequestPermissionsResult. A denial either shows a dialog leading to the app's
 * settings page or reports forbidPermissions, depending on showSettingsDialog.
 */
package com.tortevex.sherpa.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tortevex.sherpa.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Created on first getInstance call; the single instance keeps only the latest callback, so a
     * second request made before the first result arrives sends that result to the newer caller.
     */
    private static PermissionHelper instance = null;

    private PermissionCallback callback;

    /**
     * Static and shared by all callers; false makes a denial report forbidPermissions straight
     * away, with no dialog.
     */
    public static boolean showSettingsDialog = true;

    public interface PermissionCallback {
        void passPermissons();

        void forbidPermissions();
    }

    private PermissionHelper() {

    }

    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }

        return instance;
    }


    AlertDialog permissionDialog;
    private void showPermissionDialog(final Activity activity) {
        final String packageName = activity.getPackageName();

        // The dialog is kept between calls; each way of closing it clears the field, so the next
        // denial builds a new one bound to that activity.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.request_permission)
                    .setPositiveButton(R.string.to_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The settings button reports neither pass nor forbid; the caller
                            // hears nothing until it asks again.
                            dismissDialog();

                            Uri packageURI = Uri.parse("package:" + packageName);
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                            activity.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dismissDialog();

                            callback.forbidPermissions();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            permissionDialog = null;

                            // Back or outside tap reports a refusal like cancel.
                            callback.forbidPermissions();
                        }
                    })
                    .create();
        }

        permissionDialog.show();
    }

    private void dismissDialog() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    public boolean requestPermissions(Activity activity, String[] permissions, @NonNull PermissionCallback callback) {
        this.callback = callback;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.passPermissons();

            return true;
        }

        List<String> reqPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Collects the permissions not yet granted; if none remain, the callback passes
            // synchronously and true is returned.
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                reqPermissionList.add(permissions[i]);
            }
        }

        // no need to request permission
        if (reqPermissionList.size() <= 0) {
            callback.passPermissons();

            return true;
        }

        //Perform Request(无Rationale方案)
        ActivityCompat.requestPermissions(activity, permissions, 500);

        // false means the answer comes later through onRequestPermissionsResult, not that
        // permission was refused.
        return false;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (500 == requestCode) {
            boolean noPermission = false;
            for (int i = 0; i < grantResults.length; i++) {
                // One denied entry marks the whole request as refused; an empty grantResults
                // leaves the flag false and counts as a pass.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    noPermission = true;
                }
            }

            if (noPermission) {
                if (showSettingsDialog) {
                    showPermissionDialog(activity);
                }
                else {
                    callback.forbidPermissions();
                }
            }
            else {
                callback.passPermissons();
            }
        }
    }
}
