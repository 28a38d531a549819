package io.arabic.dictionary.data

import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.data.model.ArabicLetter
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.Category
import io.arabic.dictionary.data.model.Conjugation
import io.arabic.dictionary.data.model.VerbPattern
import io.arabic.dictionary.data.model.VerbTense
import io.arabic.dictionary.data.request.TasrifRequest

class TasrifRepository(
        private val api: ApiService,
        private val normalizer: ArabicTextNormalizer
) {
    companion object {
        /**
         * Built again on every access; if two categories share a key, associateBy keeps the last.
         */
        val pronounOrder: Map<String, Category>
            get() = Category.values().associateBy { it.arabicName }

        /**
         * Keyed by arabicName, so a lookup by Arabic label returns the tense; associateBy keeps
         * the last of any duplicate labels.
         */
        val maalumWordTypes = listOf(VerbTense.MADY_MAALUM, VerbTense.MUDORI_MAALUM, VerbTense.MUDORI_MANSUB, VerbTense.MUDORI_MAJZUM,
                VerbTense.MUDORI_MUAKKID_THAQIL).associateBy { it.arabicName }
        val majhulWordTypes = listOf(VerbTense.MADY_MAJHUL, VerbTense.MUDORI_MAJHUL, VerbTense.MUDORI_MAJHYL_MAJZUM, VerbTense.MUDORI_MAJHUL_MANSUB,
                VerbTense.MUDORI_MUAKKID_THAQIL_MAJHUL).associateBy { it.arabicName }
        val amrWordTypes = listOf(VerbTense.AMR, VerbTense.AMR_MUAKKID).associateBy { it.arabicName }

        /**
         * Compiled again on every access.
         */
        val vocalizationRegex: Regex
            get() = "[\u0430\u0438\u0443]".toRegex()
        private val vowelByForm = hashMapOf(VerbPattern.II to ArabicLetter.KASRA, VerbPattern.III to ArabicLetter.KASRA, VerbPattern.IV to ArabicLetter.KASRA,
                VerbPattern.V to ArabicLetter.FATHA, VerbPattern.VI to ArabicLetter.FATHA, VerbPattern.VII to ArabicLetter.KASRA,
                VerbPattern.VIII to ArabicLetter.KASRA, VerbPattern.IX to ArabicLetter.FATHA, VerbPattern.X to ArabicLetter.KASRA,
                VerbPattern.XI to ArabicLetter.FATHA, VerbPattern.XII to ArabicLetter.KASRA, VerbPattern.XIII to ArabicLetter.KASRA,
                VerbPattern.XIV to ArabicLetter.FATHA, VerbPattern.XV to ArabicLetter.FATHA)
    }

    suspend fun fetchConjugations(title: String, vowel: ArabicLetter): List<Conjugation> {
        normalizer.stripDiacritics(title)
        // Only this normalized text goes into the request, alongside the vowel's constant name.
        val normalized = normalizer.normalizeHamzaBelow(title)
        return api.tasrif(TasrifRequest(normalized, vowel.name)).await()
    }

    fun hasValidVocalization(article: Article) = when (VerbPattern.fromForm(article)) {
        VerbPattern.I -> article.vocalization?.contains(vocalizationRegex) == true
        null -> false
        else -> true
    }

    fun detectVowel(article: Article): ArabicLetter? {
        // Returns null when the article has no verb form.
        val pattern = VerbPattern.fromForm(article) ?: return null

        if (pattern == VerbPattern.I) {
            // orEmpty turns a null vocalization into an empty string, which matches none of the
            // three patterns, so the result is null.
            val vocalization = article.vocalization.orEmpty()
            // The first match wins when several vowels are present: damma, then kasra, then fatha.
            return when {
                vocalization.contains(ArabicLetter.DAMMA.vocalizationRegex) -> ArabicLetter.DAMMA
                vocalization.contains(ArabicLetter.KASRA.vocalizationRegex) -> ArabicLetter.KASRA
                vocalization.contains(ArabicLetter.FATHA.vocalizationRegex) -> ArabicLetter.FATHA
                else -> null
            }
        }

        return vowelByForm[pattern]
    }
    
}
