package io.arabic.dictionary.data.model

import com.google.gson.annotations.Expose

/**
 * A suggestion to add a new article.
 */
data class NewArticleSuggestion(
    var id: Long? = null,
    var partOfSpeech: PartOfSpeech? = null,
    var arabicWord: String? = null,
    var root: String? = null,
    var plurals: List<String>? = null,
    var feminines: List<String>? = null,
    var translations: List<String>? = null,
    var verbForm: VerbPattern? = null,
    var haraka: ArabicLetter? = null,
    @Expose
    var articleId: Long? = null
) {

    // articleId is left out of the string form
    override fun toString(): String {
        // This replaces the generated toString, so any new field must be added here too.
        return "NewArticleSuggestion(id=$id, partOfSpeech=$partOfSpeech, arabicWord=$arabicWord, root=$root, " +
                "plurals=$plurals, feminines=$feminines, translations=$translations, verbForm=$verbForm, " +
                "haraka=$haraka)"
    }

    /**
     * The future-tense vowel of a verb, stored as haraka.
     */
    var futureTense: ArabicLetter?
        get() = haraka
        set(value) {
            haraka = value
        }

    /**
     * The article this suggestion is linked to, stored as articleId.
     */
    val linkedArticleId: Long?
        get() = articleId
}
