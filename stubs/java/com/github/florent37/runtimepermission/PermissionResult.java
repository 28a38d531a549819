/*
 * Stand-in for PermissionResult of runtime-permission (com.github.florent37:runtime-permission), which
 * no registry here serves: the answer to a RuntimePermission request.
 */
package com.github.florent37.runtimepermission;

import java.util.List;

public class PermissionResult {
    private final List<String> refused;

    PermissionResult(List<String> refused) {
        this.refused = refused;
    }

    /** True when every asked permission is granted. */
    public boolean isAccepted() {
        return refused.isEmpty();
    }
}
