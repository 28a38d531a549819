/*
 * Pairs a pronoun with a verb; either one is null when omitted.
 */
package io.arabic.dictionary.data.model

data class ConjugationCell(val pronoun: String? = null, val verb: String? = null)
