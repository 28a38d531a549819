/*
 * Models one user's answer to a shared translation request, with its up and down vote counts.
 * Equality, hashing and toString cover every field, the private ones included, so two answers
 * match only when all eight fields match.
 */
package io.arabic.dictionary.data.model

import org.joda.time.DateTime

class SharedTranslationAnswer {
	val id: Long = 0L
	val text: String? = null
	val username: String? = null
	private val translationRequestId: Int = 0
	private val rating: Int = 0
	/**
	 * The vote counters are the only mutable fields; changing one after the answer is stored in a
	 * hash set or map key changes its hash.
	 */
	var thumbUp: Int = 0
	var thumbDown: Int = 0
	private val createdAt: DateTime? = null

	override fun equals(other: Any?) =
		if (other !is SharedTranslationAnswer) false
		else id == other.id && text == other.text && username == other.username && translationRequestId == other.translationRequestId
				&& rating == other.rating && thumbUp == other.thumbUp && thumbDown == other.thumbDown && createdAt == other.createdAt

	/**
	 * Fields are combined in declaration order with the multiplier 31, and a null reference adds
	 * 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (text?.hashCode() ?: 0)
		result = 31 * result + (username?.hashCode() ?: 0)
		result = 31 * result + translationRequestId
		result = 31 * result + rating
		result = 31 * result + thumbUp
		result = 31 * result + thumbDown
		result = 31 * result + (createdAt?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "SharedTranslationAnswer(id=$id, text=$text, username=$username, translationRequestId=$translationRequestId, rating=$rating, thumbUp=$thumbUp, thumbDown=$thumbDown, createdAt=$createdAt)"
	}


}
