/*
 * Runs a training session for one word collection on a single screen. A dialog offers repeat, test
 * or advanced test, and the chosen step is added as a fragment into one container.
 * onAttachFragment wires each step's callback back to this activity: a finished repeat reopens the
 * dialog, an answered test shows the result, and the result's repeat starts a new test. Cancelling
 * the dialog closes the screen, and the collection id comes only from the intent extra that
 * createIntent sets.
 */
package io.arabic.dictionary.ui.screen.training

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.App
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchaseActivity
import io.arabic.dictionary.ui.screen.training.quiz.CollectionTestFragment
import io.arabic.dictionary.ui.screen.training.repeat.CollectionRepeatFragmentStarter
import io.arabic.dictionary.ui.screen.training.repeat.RepeatFragment

class CollectionTrainingActivity : BaseActivity() {

    /**
     * Read from the launching intent on every access; it is -1 when the activity was started
     * without createIntent's extra.
     */
    private val collectionId: Long
        get() = intent.getLongExtra("EXTRA_COLLECTION_ID", -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getAppComponent().inject(this)
        setContentView(R.layout.activity_collection_training)
        // Closing goes through the normal back handling rather than finish, so it behaves like the
        // system back button.
        findViewById<ImageView>(IdResources.closeView)
                .setOnClickListener {
                    onBackPressed()
                }
        // The first dialog offers the repeat option. Later dialogs come from showRepeatFragment's
        // completion and leave it out. A recreated activity keeps the step the system restored.
        if (supportFragmentManager.fragments.isEmpty()) showTrainingTypeDialog(true)
    }

    // Each step, added below or restored by the system, reports here.
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Callbacks live only in memory, so they are set again whenever a fragment attaches,
        // including fragments the system restores. The success step's repeat takes advancedMode
        // from the last test fragment in the manager, so an advanced test is repeated as advanced.
        when (fragment) {
            is RepeatFragment -> fragment.onComplete = { showTrainingTypeDialog(false) }
            is CollectionTestFragment -> fragment.onAnswered = { count, correct -> showTestResult(count, correct) }
            is TrainingSuccessFragment -> fragment.repeatCallback = {
                showTestFragment(supportFragmentManager.fragments.filterIsInstance<CollectionTestFragment>().last().advancedMode!!)
            }
        }
    }

    /**
     * repeat only controls whether the repeat option is shown; both test options are always
     * offered.
     */
    private fun showTrainingTypeDialog(repeat: Boolean) {
        val layout = layoutInflater.inflate(R.layout.dialog_training_type, null, false)
        val advancedLockView = layout.findViewById<TextView>(IdResources.advancedTestLockView)
        // Any App.enabled other than true, null included, shows the lock on the advanced option.
        advancedLockView.visibility =
                if (App.enabled != true) View.VISIBLE
                else View.GONE
        val repeatButton = layout.findViewById<ConstraintLayout>(IdResources.repeatButton)
        repeatButton.visibility = if (repeat) View.VISIBLE else View.GONE
        // Click handlers are attached in showListener so each can dismiss the dialog it belongs
        // to, after its fragment is added. Cancelling or pressing the negative button finishes the
        // activity, so leaving the dialog without a choice ends the training.
        MaterialDialog.Builder(this)
                .customView(layout, false)
                .showListener { dialog ->
                    layout.findViewById<ConstraintLayout>(IdResources.repeatButton)
                            .setOnClickListener {
                                showRepeatFragment()
                                dialog.dismiss()
                            }
                    layout.findViewById<ConstraintLayout>(IdResources.testButton)
                            .setOnClickListener {
                                showTestFragment(false)
                                dialog.dismiss()
                            }
                    layout.findViewById<ConstraintLayout>(IdResources.advancedTestButton)
                            .setOnClickListener {
                                // When App.enabled is not true, this option closes this screen and
                                // opens the subscription purchase screen instead of starting a
                                // test.
                                if (App.enabled == true) {
                                    showTestFragment(true)
                                    dialog.dismiss()
                                } else {
                                    finish()
                                    startActivity(
                                            Intent(this, SubscriptionPurchaseActivity::class.java)
                                    )
                                }
                            }
                }
                .backgroundColorRes(R.color.primaryBackground)
                .negativeColorRes(R.color.colorAccent)
                .negativeText(R.string.cancel)
                .cancelListener { finish() }
                .onNegative { _, _ -> finish() }
                .build()
                .show()
    }

    private fun showRepeatFragment() {
        // Steps are added on top of each other in fragmentLayout, never replaced, and no back
        // stack entry is recorded, so earlier steps stay in the fragment manager.
        supportFragmentManager.beginTransaction().apply {
            val fragment = CollectionRepeatFragmentStarter.newInstance(collectionId)
            add(R.id.fragmentLayout, fragment)
            commit()
        }
    }

    private fun showTestFragment(advanced: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            // advanced becomes the fragment's mode, which the success step's repeat later reads
            // back through advancedMode.
            val fragment = CollectionTestFragment.newInstance(collectionId, advanced)
            add(R.id.fragmentLayout, fragment)
            commit()
        }
    }

    private fun showTestResult(count: Int, correct: Int) {
        supportFragmentManager.beginTransaction().apply {
            // Only the result step fades in; the other steps are added without a transition.
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            val fragment = TrainingSuccessFragmentStarter.newInstance(count, correct)
            add(R.id.fragmentLayout, fragment)
            commit()
        }
    }

    companion object LAUNCHER {

        /**
         * The key must match the one collectionId reads, or the activity falls back to -1.
         */
        fun createIntent(context: Context, collectionId: Long): Intent {
            return Intent(context, CollectionTrainingActivity::class.java).apply {

                putExtra("EXTRA_COLLECTION_ID", collectionId)
            }
        }

    }
}
