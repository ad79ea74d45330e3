/*
 * Two result callbacks of a permission request; a request where some permissions are granted and
 * others refused gets both calls.
 */
package permission;

import java.util.List;

/**
 * The answer to a PermissionHelper request: the permissions granted (and whether that is all of
 * them), and those refused (and whether the user asked not to be asked again).
 */
public interface PermissionCallback {

    void onGranted(List<String> grantedPermissions, boolean allGranted);

    void onDenied(List<String> deniedPermissions, boolean neverAskAgain);
}
