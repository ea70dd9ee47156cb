package com.jalsavo.photo.editor.hairstyle.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;

/**
 * Activity that requests the app's runtime permissions
 */
public class manRequestPermissionsActivity_RQ extends Activity {

    /**
     * Permissions required for this activity
     */
    private static String[] permissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.INTERNET
    };


    /**
     * The intent of the previous activity
     */
    private Intent previousIntent;

    /**
     * Checks if all permissions are granted and redirects to
     * this activity if not
     *
     * @param currentActivity The activity that needs the permissions
     *                        in order to proceed
     * @return True if a permission is missing and the redirect was started,
     * false otherwise
     */
    public static boolean redirectIfNoPermission(Activity currentActivity) {

        // The caller's own intent is passed along so it can be relaunched once everything is
        // granted. The caller is finished, so only the relaunched copy remains.
        if (!hasAllPermissions(currentActivity)) {

            Intent actionIntent = new Intent(currentActivity, manRequestPermissionsActivity_RQ.class);
            actionIntent.putExtra("previous_intent", currentActivity.getIntent());
            currentActivity.startActivity(actionIntent);
            currentActivity.finish();

            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be started through redirectIfNoPermission, which sets this extra.
        previousIntent = (Intent) getIntent().getExtras().get("previous_intent");

        // Skipped after recreation, so a request already in progress is not sent twice.
        if (savedInstanceState == null) {
            requestAppPermissions();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String perms[], int[] results) {
        // A denial asks again at once, unless the system no longer asks for a denied permission
        // (denied for good): then the screen closes. The stored intent is relaunched only when
        // allGranted returns true.
        if (allGranted(results)) {
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(previousIntent);
            Log.d("Hello", "onRequestPermissionsResult");


            // overridePendingTransition must directly follow finish() to replace its exit
            // animation.
            finish();

            //Disable activity transition animation
            overridePendingTransition( 0, 0);
        } else {
            Log.d("Hello", " No onRequestPermissionsResult");
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(perms[i])) {
                    finish();
                    return;
                }
            }
            requestAppPermissions();
        }
    }


    /**
     * Checks if all requested permissions are granted
     *
     * @param results The results from the permission request
     * @return True if all requested permissions are granted, false
     * otherwise
     */
    private boolean allGranted(int[] results) {
        // An empty results array counts as all granted.
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requests the needed permissions
     */
    private void requestAppPermissions() {
        Trace.beginSection("requestPermissions");
        // Request code 1 is not checked in onRequestPermissionsResult.
        requestPermissions(permissions, 1);
        Trace.endSection();
    }

    /**
     * Checks if the app's required permissions are granted
     *
     * @param appContext The context used for the permission check
     * @return True if the required permissions are granted, false
     * otherwise
     */
    public static boolean hasAllPermissions(Context appContext) {

        Trace.beginSection("hasPermission");

        // The finally block closes the trace section on the early return as well.
        try {

            // INTERNET is granted at install, so the storage and camera permissions decide the
            // result.
            for (String permission : permissions) {
                if (appContext.checkSelfPermission(permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;

        } finally {
            Trace.endSection();
        }
    }
}
