package io.arabic.dictionary.data.response

/**
 * Permissions of a user.
 */
enum class UserPermission {
    /**
     * Users hold a list of these, as in LoginResponse.permissions.
     */
    REGULAR,
    EDIT_FREE_PURCHASE,
    EDIT_SHARED_TRANSLATIONS
}
