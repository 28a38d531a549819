/*
 * Checks a suggestion field by field and returns the first problem found as a localized message
 * from resources, or a valid result with no error. validate always runs the word checks first. It
 * applies the verb form and future tense checks only when those pass and the part of speech is
 * VERB. The Arabic-script checks on the word and root go through the injected normalizer.
 */
package io.arabic.dictionary.ui.screen.addarticle

import android.content.res.Resources
import io.arabic.dictionary.R
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.model.NewArticleSuggestion
import io.arabic.dictionary.data.model.PartOfSpeech

/**
 * Validates new article before submitting
 */
class NewArticleValidator(
    private val resources: Resources,
    private val normalizer: ArabicTextNormalizer
) {

    /**
     * error holds the message to show and is null exactly when isValid is true.
     */
    data class ValidateResult(val isValid: Boolean, val error: String? = null)

    private fun validateWordFields(suggestion: NewArticleSuggestion) : ValidateResult {
        val word = suggestion.arabicWord
        val root = suggestion.root

        /**
         * Checks run in a fixed order and only the first failure is reported. For example, a
         * suggestion with no part of speech and an empty word yields only the
         * select-part-of-speech message.
         */
        val error = if (suggestion.partOfSpeech == null) {
            resources.getString(R.string.warn_select_part_of_speech)
        } else if (word.isNullOrEmpty()) {
            resources.getString(R.string.warn_type_arabic_word)
        } else if (root.isNullOrEmpty()) {
            resources.getString(R.string.warn_type_word_root)
        } else if (!normalizer.isArabic(word)) {
            resources.getString(R.string.warn_word_ar_symbols)
        } else if (!normalizer.isArabic(root)) {
            resources.getString(R.string.warn_root_ar_symbols)
        } else if (suggestion.translations.isNullOrEmpty()) {
            resources.getString(R.string.warn_add_translations)
        } else {
            null
        }

        return ValidateResult(
            isValid = error == null,
            error = error
        )
    }

    private fun validateVerbForm(suggestion: NewArticleSuggestion) : ValidateResult {
        return when {
            suggestion.verbForm == null ->
                ValidateResult(false, resources.getString(R.string.warn_select_verb_form))
            suggestion.futureTense == null ->
                ValidateResult(false, resources.getString(R.string.warn_select_future_tense))
            else ->
                ValidateResult(true)
        }
    }

    fun validate(newArticleSuggestion: NewArticleSuggestion): ValidateResult {
        var result = validateWordFields(newArticleSuggestion)
        if (result.isValid) {
            // Non-verb suggestions pass once the word fields pass, so plurals and feminines are
            // never checked.
            result = when {
                newArticleSuggestion.partOfSpeech == PartOfSpeech.VERB ->
                    validateVerbForm(newArticleSuggestion)
                else ->
                    ValidateResult(true)
            }
        }
        return result
    }
}
