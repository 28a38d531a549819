/*
 * Stores the user profile; replaceUser calls clear before the protected insertUser, so a new
 * profile is written after the old data is removed.
 */
package io.arabic.dictionary.data.db.dao

import io.arabic.dictionary.data.model.UserProfile

// ---------- DAO ----------
abstract class ProfileDao {
    abstract fun loadUser(): UserProfile?

    protected abstract fun insertUser(profile: UserProfile)

    abstract fun clear()

    open fun replaceUser(user: UserProfile) {
        clear()
        insertUser(user)
    }
}
