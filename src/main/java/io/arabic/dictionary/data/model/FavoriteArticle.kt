package io.arabic.dictionary.data.model

data class FavoriteArticle(val article: Article, val favorite: FavoriteItem) {

    /**
     * Same empty-string rule as FavoriteItem.hasCustomMeaning, read through the paired favorite.
     */
    fun hasCustomMeaning(): Boolean {
        return favorite.customMeaning.isNotEmpty()
    }
}
