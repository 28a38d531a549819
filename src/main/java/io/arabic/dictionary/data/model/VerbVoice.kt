/*
 * Names three verb voices; these constants use mixed case, unlike VerbTense.
 */
package io.arabic.dictionary.data.model

enum class VerbVoice {
    Maalum,
    Majhul,
    Amr
}
