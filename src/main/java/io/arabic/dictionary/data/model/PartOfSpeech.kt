/*
 * Parts of speech, each mapped to its display name string resource.
 */
package io.arabic.dictionary.data.model

import io.arabic.dictionary.R

enum class PartOfSpeech(val nameRes: Int) {
    NOUN(R.string.noun),
    VERB(R.string.verb)
}
