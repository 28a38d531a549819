/*
 * Runs a four-choice quiz over one collection. It reads the collection id and mode from its
 * arguments and passes them to the TrainingPresenter in onViewCreated. The presenter then pushes
 * the question count, the questions and the dashboard back through the TrainingView callbacks. A
 * tap on an answer colours it and updates the presenter's dashboard counters; after a delay the
 * fragment either asks for the next question or reports the final totals through onAnswered. The
 * presenter must be assigned before the view is created, because onViewCreated and the lazy
 * typefaces read it.
 */
package io.arabic.dictionary.ui.screen.training.quiz

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BaseFragment
import io.arabic.dictionary.ui.widget.PatternDrawable
import io.arabic.dictionary.utils.extensions.booleanExtra
import io.arabic.dictionary.utils.extensions.dpToPx
import io.arabic.dictionary.utils.extensions.getColorCompat
import io.arabic.dictionary.utils.extensions.getFragmentColorCompat
import io.arabic.dictionary.utils.extensions.longExtra
import kotlinx.android.synthetic.main.fragment_collection_test.*

class CollectionTestFragment : BaseFragment(), TrainingView {

    private val layoutId: Int? = R.layout.fragment_collection_test

    // Called after the last question is answered, with the dashboard's total questions and correct
    // answers; when null, the result is dropped.
    var onAnswered: ((totalQuestions: Int, correctAnswers: Int) -> Unit)? = null

    // Read with the same keys that newInstance writes. onViewCreated unwraps both with !!, so both
    // must be present in the arguments.
    val collectionId: Long? by longExtra("EXTRA_COLLECTION_ID")
    val advancedMode: Boolean? by booleanExtra("EXTRA_ADVANCED_MODE")

    lateinit var presenter: TrainingPresenter

    // Set to false on the first accepted tap and set back to true only in the delayed step, so
    // further taps on the same question are ignored.
    private var answerEnabled = true

    // Resolved on first use. Falls back to the default typeface when the presenter's font has no
    // resource id or the font fails to load.
    val arabicTypeface: Typeface by lazy {
        val fontId = presenter.getArabicFont().fontRes
        if (fontId != null) {
            ResourcesCompat.getFont(requireContext(), fontId) ?: Typeface.DEFAULT
        } else {
            Typeface.DEFAULT
        }
    }

    val translationTypeface: Typeface by lazy {
        // The !! makes a failed font load throw on first use.
        ResourcesCompat.getFont(requireContext(), R.font.gotham_pro_medium)!!
    }

    // Holds the view with the correct answer for the current question, so that a wrong tap can
    // reveal it.
    private var correctAnswerView: View? = null

    override fun getLayoutId(): Int? = layoutId

    override fun showQuestionCount(totalQuestions: Int) {
        progressBar.progress = 0
        presenter.startNextQuestion()
        progressBar.max = totalQuestions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logStartTest()
    }

    private fun playPopAnimation(target: View) {
        val animSet = AnimationSet(false)
        // Shrinks the view from 150% to full size around its centre while fading it from half to
        // full opacity, accelerating over 500 ms.
        animSet.addAnimation(ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        animSet.addAnimation(AlphaAnimation(0.5f, 1.0f))
        animSet.interpolator = AccelerateInterpolator()
        animSet.duration = 500
        target.startAnimation(animSet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.advancedMode = advancedMode!!
        presenter.loadQuestions(collectionId!!)
        patternDividerView.setImageDrawable(PatternDrawable(requireContext().dpToPx(16f).toFloat(),
                requireContext().getColorCompat(R.color.snackbarBackground),
                PatternDrawable.FillMode.OVERLAY))
        articleView.typeface = arabicTypeface
        optsView.typeface = arabicTypeface
        testTitleView.text = getString(if (advancedMode!!) R.string.advanced_test else R.string.test)
    }

    @SuppressLint("SetTextI18n")
    override fun showQuestion(question: TestQuestion) {
        // questionIndex is zero-based, so the first question shows a progress of 1.
        progressBar.progress = presenter.questionIndex + 1
        // Translation questions use the presenter's spannable in the Arabic font at 36sp, with
        // answers at 14sp. Other questions use plain text in the translation font at 20sp, with
        // answers at 18sp.
        articleView.text = if (question.translation) presenter.createSpannable(question.question) else question.question
        articleView.textSize = if (question.translation) 36f else 20f
        articleView.typeface = if (question.translation) arabicTypeface else translationTypeface
        optsView.text = presenter.createSpannable(question.hint)
        // Pairs the four views with the first four answers by index. Each view's background and
        // text colour is reset, which clears the highlight left from the previous question.
        getAnswerViews().forEachIndexed { index, view ->
            val answer = question.answers[index]
            (view.background as GradientDrawable).setColor(resources.getColor(R.color.primaryBackground))
            // Replaces a newline, with or without a semicolon before it, by one semicolon: "a;\nb"
            // and "a\nb" both become "a;b".
            view.text = answer.text.replace(";?\n".toRegex(), ";")
            view.textSize = if (question.translation) 14f else 18f
            view.setTextColor(getFragmentColorCompat(R.color.primaryText))
            view.setOnClickListener { highlightAnswer(it, answer.correct) }
            if (answer.correct) {
                correctAnswerView = view
            }
            val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
            // Staggers the fade-ins so the four views start at 0, 70, 140 and 210 ms.
            anim.startOffset = index * 70L
            view.startAnimation(anim)
        }
    }

    override fun showDashboard(dashboard: Dashboard) {
        progressTextView.text = getString(R.string.num_from_num_format,
                dashboard.totalAnswered,
                dashboard.totalQuestions)

        // Derives the wrong count from the totals: 7 answered with 5 correct shows 2.
        wrongAnswersView.text = (dashboard.totalAnswered - dashboard.correctAnswers).toString()
        correctAnswersView.text = dashboard.correctAnswers.toString()

    }

    private fun highlightAnswer(view: View, correct: Boolean) {
        if (!answerEnabled) {
            return
        }
        answerEnabled = false
        val resId = if (correct) R.color.training_result_correct else R.color.training_result_incorrect
        val drawable = view.background as GradientDrawable
        drawable.setColor(getFragmentColorCompat(resId))
        val tv = view as TextView
        tv.setTextColor(getFragmentColorCompat(R.color.primaryBackground))
        // A correct tap fades out over 300 ms. A wrong tap takes 600 ms while the correct answer
        // is shown highlighted. The same value delays the next step.
        var duration: Long = 300
        if (!correct) {
            // Change background color and text of correct answer
            duration = 600
            val incorrect = correctAnswerView?.background as? GradientDrawable
            incorrect?.setColor(getFragmentColorCompat(R.color.training_result_correct))
            (correctAnswerView as? TextView)?.setTextColor(getFragmentColorCompat(R.color.primaryBackground))

            playPopAnimation(wrongAnswersView)
        } else {
            // correctAnswers is raised only on a correct tap, while totalAnswered below is raised
            // on every accepted tap.
            presenter.dashboard.apply {
                correctAnswers++
            }
            playPopAnimation(correctAnswersView)
        }
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = duration
        anim.interpolator = AccelerateInterpolator()
        view.startAnimation(anim)

        presenter.dashboard.totalAnswered++
        Handler().postDelayed({
            answerEnabled = true
            // Runs once the fade ends: it either starts the next question or hands the final
            // totals to onAnswered.
            if (presenter.hasMoreQuestions()) {
                presenter.startNextQuestion()
            } else {
                onAnswered?.invoke(presenter.dashboard.totalQuestions, presenter.dashboard.correctAnswers)
            }
        }, duration)

        presenter.playSound(correct)
    }

    private fun getAnswerViews(): List<TextView> {
        return listOf(answer1View, answer2View, answer3View, answer4View)
    }

    companion object {

        /**
         * Writes the argument keys that the collectionId and advancedMode delegates read.
         */
        fun newInstance(collectionId: Long, advancedMode: Boolean): CollectionTestFragment {
            return CollectionTestFragment().apply {
                arguments = bundleOf(
                        "EXTRA_COLLECTION_ID" to collectionId,
                        "EXTRA_ADVANCED_MODE" to advancedMode
                )
            }
        }
    }
}
