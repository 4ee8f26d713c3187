// Stand-in for XXPermissions' OnPermissionCallback: which requested permissions were granted and
// which denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: a denied permission can no longer be asked for by a dialog, only in settings. */
    void onDenied(List<String> permissions, boolean never);
}
