/*
 * Holds a user's id, email and username; equality and hashing use all three, so two profiles match
 * only when each field matches.
 */
package io.arabic.dictionary.data.model

class UserProfile(
	val id: Int,
	val email: String,
	val username: String
) {
	override fun equals(other: Any?) =
		if (other !is UserProfile) false
		else id == other.id && email == other.email && username == other.username

	override fun hashCode(): Int {
		var result = id
		result = 31 * result + email.hashCode()
		result = 31 * result + username.hashCode()
		return result
	}

	override fun toString() = "UserProfile(id=$id, email=$email, username=$username)"
}
