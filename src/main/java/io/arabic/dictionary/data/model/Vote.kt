/*
 * An up or down vote, matching the thumbUp and thumbDown answer counters.
 */
package io.arabic.dictionary.data.model

enum class Vote {
	THUMB_UP,
	THUMB_DOWN
}
