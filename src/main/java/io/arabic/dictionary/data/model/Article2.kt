package io.arabic.dictionary.data.model

data class Article2(val article: Article, val favorite: FavoriteItem) {

    /**
     * Same empty-string rule as Favorite.hasCustomMeaning, read through the paired favorite.
     */
    fun hasCustomMeaning(): Boolean {
        return favorite.customMeaning.isNotEmpty()
    }
}
