/*
 * Holds one conjugation table, an optional tense label with its list of cells; equality and
 * hashing use both fields.
 */
package io.arabic.dictionary.data.model

class Conjugation {
	val tense: String? = null
	var values: List<ConjugationCell> = emptyList()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Conjugation) return false

		if (tense != other.tense) return false
		if (values != other.values) return false

		return true
	}

	override fun hashCode(): Int {
		var result = tense?.hashCode() ?: 0
		result = 31 * result + values.hashCode()
		return result
	}

	override fun toString(): String {
		// The printed label reads Tasrif rather than the class name.
		return "Tasrif(tense=$tense, values=$values)"
	}


}
