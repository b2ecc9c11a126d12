/*
 * Asks for runtime permissions and reports a single boolean. request() drops the permissions
 * already granted, and it answers synchronously when none are left or when asking is impossible.
 * Otherwise it adds a RequestFragment that carries the callback and the missing permissions. The
 * fragment asks in onCreate; once the answer arrives, it removes itself, calls back and then drops
 * the callback. showSettingsDialog stands apart from this flow and leads the user to grant
 * permissions by hand.
 */
package com.e0575.job.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions without the caller forwarding onRequestPermissionsResult: the request goes
 * through a small headless fragment added to the activity, which answers the callback once.
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    public interface PermissionCallback {
        /**
         * granted: every asked permission is granted.
         */
        void onResult(boolean granted);
    }

    /**
     * The callback gets true only when both fine and coarse location end up granted.
     */
    public static void requestLocationPermission(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Answers at once when everything is granted already; otherwise asks the user.
     */
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        // Only the missing permissions are asked for, so ones already granted never affect the
        // answer.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        // Below Android 6 nothing can be asked at runtime, and a finishing activity cannot host
        // the fragment; both cases answer false at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.isFinishing()) {
            callback.onResult(false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        FragmentManager fm = activity.getFragmentManager();
        // Allowing state loss lets the add go through even after the activity saved its state; the
        // fragment has no view and is found only by TAG.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Explains why a permission is needed and offers the app's system settings page.
     */
    public static void showSettingsDialog(final Context context, String message, String okText, String cancelText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // NEW_TASK is added because the context may not be an activity.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1;
        /**
         * Set directly by request() before the add and never saved in a bundle, so both are null
         * when the system re-creates the fragment.
         */
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system after the process died: nobody waits for the answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Asking in onCreate starts the request as soon as the fragment is attached.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Empty grantResults, as when the request is interrupted, count as denied; otherwise
            // every entry must be granted, so [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before calling back, so each request leaves nothing
            // behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(granted);
                // Clearing the callback ensures it is answered at most once.
                callback = null;
            }
        }
    }
}
