/*
 * Stand-in for ResponseCallback of runtime-permission (com.github.florent37:runtime-permission), which
 * no registry here serves: told once whether the asked permissions were granted.
 */
package com.github.florent37.runtimepermission.callbacks;

import com.github.florent37.runtimepermission.PermissionResult;

public interface ResponseCallback {
    void onResult(PermissionResult result);
}
