/*
 * Screen for writing a shared translation request, or for editing one whose id comes in as an
 * intent extra, with an optional translation of the user's own. onCreate wires the controls and
 * asks SharedTranslationPresenter to load the request. The presenter answers through showTexts and
 * showLanguages, and after a save through onSaveSuccess, which ends the screen with RESULT_OK. The
 * id read from the extra picks the mode: null means create, with a Create menu title and create
 * message, otherwise Save and the update message. The options menu is rebuilt when the text
 * changes and when onLaunch or onFinish run, so its submit item is enabled only while there is
 * text and no progress is shown.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.utils.extensions.activityLongExtra
import io.arabic.dictionary.utils.extensions.afterTextChanged
import io.arabic.dictionary.utils.extensions.setCompoundDrawable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_new_shared_translation.*

class AddUpdateSharedTranslationActivity : BaseActivity(), SharedTranslationView {

    companion object Launcher {

        /**
         * The request id is stored under the same key that sharedTranslationRequestId reads, so a
         * screen opened with this intent starts in edit mode.
         */
        fun createIntent(context: Context, requestId: Long): Intent {
            val intent = Intent(context, AddUpdateSharedTranslationActivity::class.java)
            intent.putExtra("EXTRA_SHARED_TRANSLATION_REQUEST_ID", requestId)
            return intent
        }
    }

    override var menuResId: Int? = R.menu.menu_new_shared_translation

    // Null here selects create mode everywhere on this screen: the menu title, the id passed on
    // save and the success message.
    private val sharedTranslationRequestId: Long? by activityLongExtra("EXTRA_SHARED_TRANSLATION_REQUEST_ID")

    @Inject
    lateinit var presenter: SharedTranslationPresenter

    // Rebuilding the menu makes onCreateOptionsMenu read isProgressShown again, so the submit item
    // becomes usable once more when this callback runs.
    override fun onFinish() {
        super.onFinish()
        invalidateOptionsMenu()
    }

    // The own-translation section is shown, with the close icon on its toggle, only when a
    // non-empty own translation was loaded; otherwise it stays hidden behind the add icon.
    override fun showTexts(text: String, ownTranslation: String?) {
        textEdit.setText(text)
        ownTranslationEdit.setText(ownTranslation)
        ownTranslationLayout.visibility =
                if (ownTranslation.isNullOrEmpty()) View.GONE else View.VISIBLE
        ownTranslationSwitch.setCompoundDrawable(
                if (ownTranslation.isNullOrEmpty()) R.drawable.ic_add_black else R.drawable.ic_close_black_small)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_shared_translation)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close_black_24dp)

        // Hiding the section does not clear ownTranslationEdit, so text typed there is still read
        // on save.
        ownTranslationSwitch.setOnClickListener {
            val visible = ownTranslationLayout.visibility != View.VISIBLE
            ownTranslationLayout.visibility = if (visible) View.VISIBLE else View.GONE
            ownTranslationSwitch.setCompoundDrawable(
                    if (visible) R.drawable.ic_close_black_small else R.drawable.ic_add_black)
            if (visible) ownTranslationEdit.requestFocus()
        }

        fromToView.setOnClickListener {
            presenter.swapLanguages()
        }

        // Rebuilding on each edit keeps the submit item's enabled state in step with whether
        // textEdit is empty.
        textEdit.afterTextChanged {
            invalidateOptionsMenu()
        }

        presenter.loadTranslation(sharedTranslationRequestId)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // For example, empty text or a visible progress indicator disables the item; text made
        // only of spaces still counts as non-empty.
        menu?.findItem(R.id.actionCreate)?.isEnabled =
                textEdit.text!!.isNotEmpty() && !isProgressShown()
        menu?.findItem(R.id.actionCreate)?.title =
                if (sharedTranslationRequestId == null) getString(R.string.create)
                else getString(R.string.save)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            // The id is passed through unchanged, so the presenter saves a new request when it is
            // null and the existing one otherwise.
            if (item.itemId == R.id.actionCreate) {
                val requestId = sharedTranslationRequestId
                val text = textEdit.text.toString()
                val ownTranslation = ownTranslationEdit.text.toString()
                presenter.saveTranslation(requestId, text, ownTranslation)
                onActionSubmitted()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Both modes end the screen with RESULT_OK after a long toast whose text depends on the mode.
    override fun onSaveSuccess() {
        val message = if (sharedTranslationRequestId == null) {
            R.string.create_shared_transl_success
        } else {
            setResult(Activity.RESULT_OK)
            R.string.update_shared_transl_success
        }
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG)
                .show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showLanguages(from: String, to: String) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_300)
        fromView.startAnimation(animation)
        toView.startAnimation(animation)
        fromView.text = from
        toView.text = to
    }

    override fun onLaunch() {
        super.onLaunch()

        invalidateOptionsMenu()
    }

    // The keyboard is put away once a save has been sent, as the login screen does after its submit.
    private fun onActionSubmitted() {
        hideKeyboard()
    }
}
