/*
 * Captures the generic List<UserPermission> type so Gson can deserialize stored permission lists.
 */
package io.arabic.dictionary.data

import com.google.gson.reflect.TypeToken
import io.arabic.dictionary.data.response.UserPermission

class UserPermissionListType : TypeToken<List<UserPermission>>()
