/*
 * Enumerates verb tenses, each carrying a full Arabic name and a shorter label.
 */
package io.arabic.dictionary.data.model

/**
 * shortName is not unique; MADY_MAALUM and MADY_MAJHUL share one, as do other pairs, so a tense
 * can be found back only by its arabicName or constant name, which are all distinct.
 */
enum class VerbTense(val arabicName: String, val shortName: String) {
    MADY_MAALUM(
        arabicName = "الماضي المعلوم",
        shortName = "الماضي"
    ),
    MUDORI_MAALUM(
        arabicName = "المضارع المعلوم",
        shortName = "المضارع"
    ),
    MUDORI_MANSUB(
        arabicName = "المضارع المنصوب",
        shortName = "المنصوب"
    ),
    MUDORI_MAJZUM(
        arabicName = "المضارع المجزوم",
        shortName = "المجزوم"
    ),
    MUDORI_MUAKKID_THAQIL(
        arabicName = "المضارع المؤكد الثقيل",
        shortName = "المؤكد"
    ),
    /**
     * AMR and AMR_MUAKKID each use the same text for both names.
     */
    AMR(
        arabicName = "الأمر",
        shortName = "الأمر"
    ),
    AMR_MUAKKID(
        arabicName = "الأمر المؤكد",
        shortName = "الأمر المؤكد"
    ),
    MADY_MAJHUL(
        arabicName = "الماضي المجهول",
        shortName = "الماضي"
    ),
    MUDORI_MAJHUL(
        arabicName = "المضارع المجهول",
        shortName = "المضارع"
    ),
    MUDORI_MAJHYL_MAJZUM(
        arabicName = "المضارع المجهول المجزوم",
        shortName = "المجزوم"
    ),
    MUDORI_MAJHUL_MANSUB(
        arabicName = "المضارع المجهول المنصوب",
        shortName = "المنصوب"
    ),
    MUDORI_MUAKKID_THAQIL_MAJHUL(
        arabicName = "المضارع المؤكد الثقيل المجهول",
        shortName = " المؤكد"
    )
}
