/*
 * Stand-in for PermissionException of runtime-permission-kotlin (com.github.florent37:runtime-permission-kotlin),
 * which no registry here serves: what askPermission throws when a permission is refused.
 */
package com.github.florent37.runtimepermission.kotlin

import com.github.florent37.runtimepermission.PermissionResult

class PermissionException(val permissionResult: PermissionResult) : Exception()
