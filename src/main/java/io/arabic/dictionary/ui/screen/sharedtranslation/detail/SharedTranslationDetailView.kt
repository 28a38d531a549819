/*
 * Contract through which the presenter pushes state to the detail screen: full details with an
 * owner flag, the user's votes keyed by answer id, add-answer outcomes, input locking, deletion,
 * and changes to the chosen answer, on top of LaunchCallbacks.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.detail

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.SharedTranslationAnswer
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.data.model.Vote

interface SharedTranslationDetailView : LaunchCallbacks {
    fun showTranslationDetails(request: SharedTranslationRequest, answers: List<SharedTranslationAnswer>,
                               completeAnswer: SharedTranslationAnswer?, isOwner: Boolean)

    fun showThumbs(thumbs: Map<Long, Vote>)

    fun showAnswerAdded()

    fun showAnswerAddError()

    fun setInputLocked(locked: Boolean)

    fun onAnswerAdded()

    fun onTranslationDeleted()

    fun onAnswerChanged(id: Long?)
}
