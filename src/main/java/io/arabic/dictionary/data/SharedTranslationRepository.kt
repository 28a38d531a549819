/*
 * Wraps ApiService calls for shared translation requests: listing and loading them, answers, thumb
 * votes, marking the correct answer, and saving or deleting a request. Each method either forwards
 * its arguments or first builds a request object from them. It then suspends on await until the
 * call finishes. There is no caching or retry, so any exception thrown by await reaches the
 * caller.
 */
package io.arabic.dictionary.data

import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.data.model.Pagination
import io.arabic.dictionary.data.model.Language
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.data.model.Vote
import io.arabic.dictionary.data.request.SharedTranslationAnswerCheckRequest
import io.arabic.dictionary.data.request.SharedTranslationAnswerRequest
import io.arabic.dictionary.data.request.SharedTranslationRequestBody
import io.arabic.dictionary.data.request.SharedTranslationThumbRequest
import io.arabic.dictionary.data.response.SharedTranslationDetailResponse

class SharedTranslationRepository(
        private val api: ApiService
) {
    suspend fun fetchSharedTranslations(pagination: Pagination<SharedTranslationRequest>): List<SharedTranslationRequest> {
        // The page size comes from pagination.limit and the start position from
        // pagination.getOffset().
        return api.getSharedTranslations(pagination.limit, pagination.getOffset()).await()
    }

    suspend fun fetchSharedTranslation(id: Long): SharedTranslationDetailResponse {
        return api.getSharedTranslation(id).await()
    }

    suspend fun fetchUserThumbs(id: Long): Map<Long, Vote> {
        return api.getUserThumbs(id).await()
    }

    suspend fun createAnswer(id: Long, text: String, authorId: String) {
        api.createAnswer(SharedTranslationAnswerRequest(text, id, authorId)).await()
    }

    suspend fun addThumb(itemId: Long, vote: Vote) {
        api.thumbAdd(SharedTranslationThumbRequest(itemId, vote)).await()
    }

    suspend fun removeThumb(itemId: Long, vote: Vote) {
        api.thumbRemove(SharedTranslationThumbRequest(itemId, vote)).await()
    }

    suspend fun checkCorrectAnswer(translationId: Long, answerId: Long?) {
        // answerId is passed on as is, including null.
        api.checkCorrectAnswer(SharedTranslationAnswerCheckRequest(translationId, answerId)).await()
    }

    suspend fun saveSharedRequest(translation: String, ownTranslation: String?,
                                  source: Language, target: Language, idOpt: Long?) {
        val requestData = SharedTranslationRequestBody.TranslationRequest(translation, source, target)
        // A null ownTranslation leaves out the OwnTranslation part of the body.
        val ownData = if (ownTranslation != null) SharedTranslationRequestBody.OwnTranslation(ownTranslation) else null
        val data = SharedTranslationRequestBody(requestData, ownData, idOpt)
        // idOpt selects the call and is also put in the body. For example, null creates a new
        // request, while 42 updates request 42 with a body that carries 42.
        if (idOpt == null) {
            api.createSharedRequest(data).await()
        } else {
            api.updateSharedRequest(idOpt, data).await()
        }
    }

    suspend fun deleteSharedRequest(id: Long) {
        api.deleteSharedRequest(id).await()
    }
}
