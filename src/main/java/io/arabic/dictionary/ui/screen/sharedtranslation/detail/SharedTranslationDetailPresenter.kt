/*
 * Drives the detail screen for one shared translation request. It loads the request, its answers,
 * the user's thumbs and edit rights through the repositories and pushes them to the view. It also
 * sends votes, new answers, the correct-answer choice and deletion back through the repository.
 * Every operation reads sharedTranslationId, so setSharedTranslationId has to be called before any
 * action aimed at a request. The latest vote job per answer is kept in pendingJobs, so a newer
 * vote or removal cancels the older one.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.detail

import com.arellomobile.mvp.InjectViewState
import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.SharedTranslationRepository
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.model.Vote
import io.arabic.dictionary.data.response.UserPermission
import io.arabic.dictionary.utils.extensions.runSuspending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.HashMap
import javax.inject.Inject

@InjectViewState
class SharedTranslationDetailPresenter : BasePresenter<SharedTranslationDetailView>() {

  @Inject
  lateinit var sharedTranslationRepository: SharedTranslationRepository
  @Inject
  lateinit var profileRepository: UserRepository

  private var sharedTranslationId: Long = 0
  /**
   * Keyed by answer id. It holds the most recent vote or removal job for that answer and is
   * overwritten on each new call.
   */
  private val pendingJobs = HashMap<Long, Job>()

  init {
    App.appComponent.inject(this)
    loadDetails(true)
  }

  fun setSharedTranslationId(sharedTranslationId: Long) {
    this.sharedTranslationId = sharedTranslationId
  }

  fun vote(answerId: Long, type: Vote) {
    // Cancelling first means that a quick vote followed by a removal on the same answer leaves
    // only the later job active.
    pendingJobs[answerId]?.cancel()
    pendingJobs[answerId] = safeLaunch {
      runSuspending {
        sharedTranslationRepository.addThumb(answerId, type)
      }
    }

    AnalyticsLogger.logAddSharedTranslationThumb(sharedTranslationId, answerId, type)
  }

  fun removeVote(answerId: Long, type: Vote) {
    pendingJobs[answerId]?.cancel()
    pendingJobs[answerId] = safeLaunch {
      runSuspending {
        sharedTranslationRepository.removeThumb(answerId, type)
      }
    }

    AnalyticsLogger.logRemoveSharedTranslationThumb(sharedTranslationId, answerId, type)
  }

  fun deleteTranslation() = safeLaunch(startAndFinishListens = true) {
    runSuspending {
      sharedTranslationRepository.deleteSharedRequest(sharedTranslationId)
    }
    viewState.onTranslationDeleted()
  }

  fun refreshAllDetails() = safeLaunch {
    fetchDetails(false)
    viewState.showAnswerAdded()
  }

  val isLoggedIn: Boolean get() = profileRepository.hasUserToken()

  fun loadDetails(showLoading: Boolean, moveOwnAnswerFirst: Boolean = true) = safeLaunch(startAndFinishListens = showLoading) {
    fetchDetails(moveOwnAnswerFirst)
  }

  private suspend fun fetchDetails(moveOwnAnswerFirst: Boolean) {
    val details = runSuspending {
      sharedTranslationRepository.fetchSharedTranslation(sharedTranslationId)
    }
    // A response without a request makes the !! throw here, before anything reaches the view.
    val sharedTranslation = details.request!!
    val answers = details.answers.orEmpty().toMutableList()
    val ownTranslationInfo = details.ownTranslation
    val currentUserId = runSuspending { profileRepository.getProfile()?.username }
    // Editing is allowed to the request's author, matched by username, or to anyone holding the
    // permission to edit shared translations.
    val canEdit = sharedTranslation.username == currentUserId || profileRepository.userPermissions.contains(UserPermission.EDIT_SHARED_TRANSLATIONS)
    val thumbs = runSuspending {
      sharedTranslationRepository.fetchUserThumbs(sharedTranslationId)
    }

    // The index is -1 when no answer has the correct id, for example when none is set. The > 0
    // test below then skips the move, as it also does when the correct answer is already first.
    val correctAnswerIndex = answers.indexOfFirst { it.id == sharedTranslation.correctAnswerId }

    // Puts the correct answer at the top of the list
    if (moveOwnAnswerFirst && correctAnswerIndex > 0) {
      // For answers [a, b, c] with c correct, index 2 gives [c, a, b], and the other answers keep
      // their order.
      val correctAnswer = answers.removeAt(correctAnswerIndex)
      answers.add(0, correctAnswer)
    }

    viewState.showTranslationDetails(sharedTranslation, answers, ownTranslationInfo, canEdit)
    viewState.showThumbs(thumbs)
  }

  /**
   * Input stays locked from the start until the refreshed details are shown. The trailing block
   * reports the add error and unlocks input again.
   */
  fun submitAnswer(answer: String) = safeLaunch(Dispatchers.Main, false, {
    viewState.setInputLocked(true)
    runSuspending {
      val profile = profileRepository.getProfile()
      val userId = profile!!.username
      sharedTranslationRepository.createAnswer(sharedTranslationId, answer, userId)
    }
    AnalyticsLogger.logAddSharedTranslationAnswer(sharedTranslationId)
    fetchDetails(true)
    viewState.setInputLocked(false)
    viewState.onAnswerAdded()
  }, {
    viewState.showAnswerAddError()
    viewState.setInputLocked(false)
  })

  /**
   * A null answerId is passed unchanged to the repository, the analytics call and the view.
   */
  fun setCorrectAnswer(answerId: Long?) = safeLaunch(startAndFinishListens = true) {
    runSuspending {
      sharedTranslationRepository.checkCorrectAnswer(sharedTranslationId, answerId)
    }
    AnalyticsLogger.logSetCorrectAnswer(sharedTranslationId, answerId)
    viewState.onAnswerChanged(answerId)
  }
}
