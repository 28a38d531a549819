/*
 * Stand-in for RuntimePermission of runtime-permission (com.github.florent37:runtime-permission), which
 * no registry here serves: asks the activity's user for permissions and reports the answer to a
 * ResponseCallback. Permissions already granted are reported at once; the others are requested
 * through a fragment without a view, which receives the system's answer.
 */
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.runtimepermission.callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermission {

    private static final String FRAGMENT_TAG = "runtime_permission";
    private static final int REQUEST_CODE = 23;

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private ResponseCallback responseCallback;

    private RuntimePermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static RuntimePermission askPermission(FragmentActivity activity) {
        return new RuntimePermission(activity);
    }

    /** The permissions to ask for. */
    public RuntimePermission request(List<String> permissions) {
        this.permissions.clear();
        this.permissions.addAll(permissions);
        return this;
    }

    public RuntimePermission onResponse(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        return this;
    }

    /** Asks for the permissions not granted yet; the callback hears the answer. */
    public void ask() {
        List<String> missing = notGranted();
        if (missing.isEmpty()) {
            report();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.runtimePermission = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private List<String> notGranted() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Tells the callback which of the permissions are still refused (none: accepted). */
    private void report() {
        if (responseCallback != null) {
            responseCallback.onResult(new PermissionResult(notGranted()));
        }
    }

    /** Receives the system's answer to the request and removes itself. */
    public static class PermissionFragment extends Fragment {
        RuntimePermission runtimePermission;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Left over from an activity that was recreated meanwhile: nobody waits for the answer.
            // Otherwise the answer is read back from the granted state, which also covers a
            // cancelled request (empty results).
            if (runtimePermission != null) {
                runtimePermission.report();
            }
        }
    }
}
