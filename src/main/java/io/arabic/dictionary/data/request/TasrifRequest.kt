/*
 * Holds a verb and a futureType, both plain non-null strings.
 */
package io.arabic.dictionary.data.request

data class TasrifRequest(
    val verb: String,
    val futureType: String
)
