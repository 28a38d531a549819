/*
 * Shows one shared translation request with its answers, as the view side of
 * SharedTranslationDetailPresenter. onCreate passes the id to the presenter, the presenter calls
 * back with showTranslationDetails, and adapter callbacks send votes and the owner's answer choice
 * back to the presenter. While resumed, the screen publishes its id in App.openSharedTranslationId
 * and listens for updateAction broadcasts that refresh everything. Login and edit screens are
 * started for result with request codes 0 and 1, and an OK result from either reloads the details.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.detail

import activitystarter.ActivityStarter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.ui.adapter.SharedTranslationAdapter
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.model.SharedTranslationAnswer
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.data.model.Vote
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddUpdateSharedTranslationActivity
import io.arabic.dictionary.utils.extensions.showToast
import io.arabic.dictionary.utils.extensions.showToastResId
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle
import io.arabic.dictionary.utils.extensions.typedAdapter
import kotlinx.android.synthetic.main.activity_shared_translation_detail.*

class SharedTranslationDetailActivity : BaseActivity(), SharedTranslationDetailView {
    companion object {

        /**
         * Prefixed with the app's package name; only broadcasts carrying exactly this action match
         * the filter registered in onResume.
         */
        val updateAction = App.instance.packageName + ".UPDATE_SHARED_DETAILS"
    }

    override final val menuResId: Int? = R.menu.menu_shared_transl_details

    // Used in onCreate and by the receiver, so it must be assigned before onCreate reaches
    // setSharedTranslationId, or Kotlin throws UninitializedPropertyAccessException.
    lateinit var presenter: SharedTranslationDetailPresenter

    private val updateReceiver: UpdateReceiver = UpdateReceiver()

    // Read from the RecyclerView on every access; it is null until the first
    // showTranslationDetails installs an adapter, which is why each use goes through ?.
    private val recyclerAdapter: SharedTranslationAdapter?
        get() = recyclerView.typedAdapter()

    // Stays 0 unless set before use; it is given to the presenter in onCreate and published to
    // App.openSharedTranslationId between onResume and onPause.
    var sharedTranslationId: Long = 0

    private inner class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any broadcast matching updateAction reloads the whole screen through the presenter.
            presenter.refreshAllDetails()
        }
    }

    override final fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shared_translation_detail)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.shared_translation)

        // Must run before setSharedTranslationId so the presenter receives the filled id rather
        // than the default 0.
        ActivityStarter.fill(this)
        presenter.setSharedTranslationId(sharedTranslationId)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // With zero change duration, a rebound item such as one with an updated vote redraws in
        // place without the default cross-fade.
        recyclerView.itemAnimator?.changeDuration = 0L

        sendView.setOnClickListener {
            val answer = answerEdit.text.toString()
            presenter.submitAnswer(answer)
        }

        AnalyticsLogger.logShowSharedTranslationDetails(sharedTranslationId)
    }

    override final fun showTranslationDetails(request: SharedTranslationRequest,
                                              answers: List<SharedTranslationAnswer>,
                                              completeAnswer: SharedTranslationAnswer?,
                                              isOwner: Boolean) {
        // The answer box is shown only to logged-in users who do not own the request; owners and
        // logged-out users both get GONE.
        answerContainer.visibility = if (presenter.isLoggedIn && !isOwner) View.VISIBLE else View.GONE

        if (!presenter.isLoggedIn)
            showLoginSnackbar()

        // Only the first call creates the adapter; later calls reuse it and just reset its flags,
        // listeners and content.
        if (recyclerAdapter == null)
            recyclerView.adapter = SharedTranslationAdapter()

        recyclerAdapter?.setSelectionEnabled(isOwner)
        // Called after setSelectionEnabled because onPrepareOptionsMenu reads that flag to decide
        // whether edit and delete are visible.
        invalidateOptionsMenu()

        recyclerAdapter?.setVotingEnabled(presenter.isLoggedIn)
        recyclerAdapter?.setOnCheckedChange { id -> presenter.setCorrectAnswer(id) }
        recyclerAdapter?.setListener(object : SharedTranslationAdapter.Listener {
            override fun onVoteAdded(id: Long, type: Vote) {
                presenter.vote(id, type)
            }

            override fun onVoteRemoved(id: Long, type: Vote) {
                presenter.removeVote(id, type)
            }

            // Tapping a vote while voting is disabled (logged out) leads to the login screen
            // instead.
            override fun onVotingDisabled() {
                startLoginForResult()
            }
        })

        // Owner with no answers gets the empty-owner tip, owner with answers gets the completion
        // tip, non-owner with no answers gets the empty tip, and a non-owner with answers gets no
        // tip.
        val tip: String? = when {
            isOwner && answers.isEmpty()  -> getString(R.string.empty_shared_tr_owner)
            isOwner && !answers.isEmpty() -> getString(R.string.shared_tr_complete_tip)
            answers.isEmpty()             -> getString(R.string.empty_shared_tr_tip)
            else                          -> null
        }

        recyclerAdapter?.setContent(request, answers, completeAnswer, tip)
    }

    // Targets position itemCount - 1; the !! relies on the layout manager set in onCreate.
    private fun scrollToLastItem() = recyclerView.smoothScrollToPosition(recyclerView.layoutManager!!.itemCount - 1)

    override final fun showAnswerAdded() = Snackbar.make(coordinatorView, getString(R.string.new_shared_transl_answer_added),
        Snackbar.LENGTH_LONG)
        .setAction(R.string.show) { scrollToLastItem() }
            .showWithDefaultStyle()

    // LENGTH_INDEFINITE keeps the prompt until dismissed or its login action is tapped; it is
    // shown on every details refresh while logged out.
    private fun showLoginSnackbar() = Snackbar.make(coordinatorView, R.string.login_to_add_shared_answer,
            Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.login) { startLoginForResult() }
            .showWithDefaultStyle()

    // Request code 0: login
    private fun startLoginForResult() = startActivityForResult(Intent(this, LoginActivity::class.java), 0)

    override final fun showAnswerAddError() = showToastResId(this, R.string.answer_add_error)

    // Locking also dims the send button to half alpha as a visual cue.
    override final fun setInputLocked(locked: Boolean) {
        answerEdit.isEnabled = !locked
        sendView.isEnabled = !locked
        sendView.alpha = if (locked) 0.5f else 1f
    }

    // Clears and unfocuses the input, then scrolls so the newly appended answer at the end is
    // visible.
    override final fun onAnswerAdded() {
        answerEdit.setText("")
        answerEdit.clearFocus()

        showToast(this, getString(R.string.translation_added))

        scrollToLastItem()
    }

    override final fun onTranslationDeleted() {
        showToast(this, getString(R.string.shared_transl_deleted))
        finish()
    }

    override final fun showThumbs(thumbs: Map<Long, Vote>) {
        recyclerAdapter?.setUserVotes(thumbs)
    }

    // Marks the chosen answer in the adapter, drops the tip once an answer is set, and sets
    // RESULT_OK so the caller sees a change when this screen finishes.
    override fun onAnswerChanged(answerId: Long?) {
        recyclerAdapter?.setRequestId(answerId)

        if (answerId != null) {
            recyclerAdapter?.removeTip()
        }

        setResult(Activity.RESULT_OK)
    }

    override final fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0: returned from login, 1: returned from editing
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Other request codes and cancelled results are ignored.
            presenter.loadDetails(true)
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.loadDetails(true)
        }
    }

    override final fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Edit uses request code 1 so its OK result reloads the details; delete only calls
        // presenter.deleteTranslation after the user confirms the dialog.
        when(item?.itemId) {
            R.id.actionEdit -> startActivityForResult(AddUpdateSharedTranslationActivity.createIntent(this,
                    sharedTranslationId), 1)
            R.id.actionDelete -> {
                MaterialDialog.Builder(this)
                        .content(getString(R.string.delete_shared_transl_q))
                        .positiveText(R.string.delete)
                        .negativeText(R.string.cancel)
                        .onPositive { dialog, which -> presenter.deleteTranslation() }
                        .show()
            }
        }
        // Both handled items still fall through, so the return value always comes from super.
        return super.onOptionsItemSelected(item)
    }

    override final fun onPause() {
        super.onPause()
        // Paired with onResume: the id is cleared and the receiver unregistered, so registration
        // never outlives the resumed state.
        App.openSharedTranslationId = null
        unregisterReceiver(updateReceiver)
    }

    override final fun onResume() {
        super.onResume()
        App.openSharedTranslationId = sharedTranslationId
        registerReceiver(updateReceiver, IntentFilter(updateAction))
    }

    override final fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Edit and delete show only when selection is enabled, which showTranslationDetails sets
        // from isOwner; before an adapter exists both are hidden.
        menu?.findItem(R.id.actionEdit)?.isVisible = recyclerAdapter?.isSelectionEnabled() ?: false
        menu?.findItem(R.id.actionDelete)?.isVisible = recyclerAdapter?.isSelectionEnabled() ?: false
        return super.onPrepareOptionsMenu(menu)
    }
}
