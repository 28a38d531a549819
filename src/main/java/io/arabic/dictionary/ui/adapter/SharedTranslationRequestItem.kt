/*
 * Wraps one SharedTranslationRequest as a list item whose equality, hash and string form all
 * follow the wrapped request, so two items around equal requests compare equal.
 */
package io.arabic.dictionary.ui.adapter

import io.arabic.dictionary.data.model.SharedTranslationRequest

class SharedTranslationRequestItem(val request: SharedTranslationRequest): SharedTranslationItem(request){
    override fun equals(other: Any?): Boolean {
        return this === other || (other is SharedTranslationRequestItem && request == other.request)
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        return "SharedTranslationRequestItem(request=$request)"
    }
}
