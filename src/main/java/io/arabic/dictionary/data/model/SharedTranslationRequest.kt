/*
 * Models a translation request shared between users: its text, source and target Language, author,
 * answer count and the id of the answer marked correct. Equality, hashing and toString cover all
 * nine fields, the private ones included.
 */
package io.arabic.dictionary.data.model

import org.joda.time.DateTime

class SharedTranslationRequest {
	val id: Long = 0L
	val text: String? = null
	val from: Language? = null
	val to: Language? = null
	private val rating: Int = 0
	val username: String? = null
	private val createdAt: DateTime? = null
	/**
	 * This is the only mutable field; because it takes part in equals and hashCode, reassigning it
	 * changes both.
	 */
	var correctAnswerId: Long? = null
	val answersCount: Int = 0

	override fun equals(other: Any?) =
		if (other !is SharedTranslationRequest) false
		else id == other.id && text == other.text && from == other.from && to == other.to && rating == other.rating
				&& username == other.username && createdAt == other.createdAt && correctAnswerId == other.correctAnswerId && answersCount == other.answersCount

	/**
	 * Fields are combined in declaration order with the multiplier 31, and a null reference adds
	 * 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (text?.hashCode() ?: 0)
		result = 31 * result + (from?.hashCode() ?: 0)
		result = 31 * result + (to?.hashCode() ?: 0)
		result = 31 * result + rating
		result = 31 * result + (username?.hashCode() ?: 0)
		result = 31 * result + (createdAt?.hashCode() ?: 0)
		result = 31 * result + (correctAnswerId?.hashCode() ?: 0)
		result = 31 * result + answersCount
		return result
	}

	override fun toString(): String {
		return "SharedTranslationRequest(id=$id, text=$text, from=$from, to=$to, rating=$rating, username=$username, createdAt=$createdAt, correctAnswerId=$correctAnswerId, answersCount=$answersCount)"
	}


}
