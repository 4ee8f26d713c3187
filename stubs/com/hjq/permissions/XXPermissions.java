// Stand-in for XXPermissions (com.hjq.permissions): asks the framework for the permissions through
// a headless fragment and reports the outcome to an OnPermissionCallback. All-files access
// (MANAGE_EXTERNAL_STORAGE) is granted on its settings page from Android 11, and is the storage
// write permission before that.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final FragmentActivity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Accepts only a FragmentActivity, whose fragment manager hosts the request, while the
     * library's with also takes a plain Context or a Fragment.
     */
    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * Nothing checks the manifest before asking, unlike the library, whose check mode throws when
     * a requested permission is not declared there.
     */
    public void request(OnPermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null)
                .commitAllowingStateLoss();
    }

    /** Opens the settings page where the user can grant permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        String action = isAllFiles(permissions.get(0))
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        context.startActivity(new Intent(action, Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static boolean isAllFiles(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Before Android 11 all-files access is asked as the storage write permission. */
    private static String runtimeName(String permission) {
        // Below Android 11 only the write permission stands in for all-files access here, whereas
        // the library asks for both the read and the write storage permissions.
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
    }

    private static boolean isGranted(Context context, String permission) {
        return isAllFiles(permission) ? Environment.isExternalStorageManager()
                : ContextCompat.checkSelfPermission(context, runtimeName(permission))
                        == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks once, reports to the callback and removes itself. */
    public static final class RequestFragment extends Fragment {
        private List<String> permissions;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // recreated by the system: the caller is gone
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            ArrayList<String> missing = new ArrayList<>();
            boolean allFiles = false;
            for (String p : permissions) {
                if (isGranted(requireContext(), p)) continue;
                missing.add(runtimeName(p));
                allFiles |= isAllFiles(p);
            }
            if (missing.isEmpty()) {
                report();
            } else if (allFiles) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", requireContext().getPackageName(), null)), 1);
            } else {
                requestPermissions(missing.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            report();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                @NonNull int[] results) {
            report();
        }

        private void report() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : permissions) {
                if (isGranted(requireContext(), p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    never |= !isAllFiles(p) && !shouldShowRequestPermissionRationale(runtimeName(p));
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
        }
    }
}
