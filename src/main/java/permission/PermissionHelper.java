/*
 * Builder-style permission request: with makes a helper for one activity, permission collects
 * names, and request checks each one. When all are held, the callback fires synchronously before
 * request returns. Otherwise a RequestFragment without a view is added; it asks for the missing
 * permissions in onStart, sorts every collected name into granted and denied when the answer
 * comes, reports to the callback, and removes itself. A helper is meant for one request; calling
 * permission again adds to the same list.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: with(activity).permission(...).request(callback). Permissions held
 * already are reported at once; the others are asked for through a fragment without a view that
 * receives the answer.
 */
public class PermissionHelper {

    private static final String TAG = "permission.PermissionHelper";
    /**
     * Marks the fragment's own request, so results that arrive with any other code are ignored.
     */
    private static final int REQUEST_CODE = 0x7e11;

    private final FragmentActivity activity;
    /**
     * Grows with each permission call and keeps duplicates.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            // A copy is passed, so the callback cannot change the helper's list.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Only the missing permissions are asked for, but all keeps every name, so the result also
        // reports already-held permissions as granted.
        fragment.permissions = missing.toArray(new String[0]);
        fragment.all = new ArrayList<>(permissions);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Opens the app's page in the system settings, where the user can grant permissions. */
    public static void openSettings(Context context, List<String> deniedPermissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class RequestFragment extends Fragment {

        String[] permissions;
        List<String> all;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            // The null check stops a second request when onStart runs again, because the result
            // handler clears permissions.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Every collected name is rechecked, rather than only the names in the result.
            // Example: all holds camera and storage, camera was already held and storage is
            // refused, so onGranted gets [camera] with false, then onDenied gets [storage].
            for (String name : all) {
                if (ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(name);
                } else {
                    denied.add(name);
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean neverAskAgain = false;
                for (String name : denied) {
                    // A single refused permission for which no rationale is due sets the flag for
                    // the whole denied list.
                    if (!shouldShowRequestPermissionRationale(name)) {
                        neverAskAgain = true;
                    }
                }
                callback.onDenied(denied, neverAskAgain);
            }
            // Clearing the fields before removal stops a late onStart from asking again and drops
            // the callback reference.
            permissions = null;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
