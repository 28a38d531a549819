/*
 * Holds a list of favorite collections together with a deviceTime value.
 */
package io.arabic.dictionary.data.model

data class CollectionResponse(
    val collections: List<FavoriteCollectionJson>,
    val deviceTime: Long
)
