package io.arabic.dictionary.data.model

data class FavoriteArticlePair(val article: Article, val favorite: Favorite) {

    /**
     * Same empty-string rule as Favorite.hasCustomMeaning, read through the paired favorite.
     */
    fun hasCustomMeaning(): Boolean {
        return favorite.customMeaning.isNotEmpty()
    }
}
