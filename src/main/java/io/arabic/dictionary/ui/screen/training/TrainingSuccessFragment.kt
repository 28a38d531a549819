/*
 * Shows the outcome of a collection test: correct answers out of the total, plus an icon, title
 * and description chosen from a score band. The counts arrive as fragment arguments, close ends
 * the host activity, and repeat hands control back through repeatCallback.
 */
package io.arabic.dictionary.ui.screen.training

import com.marcinmoskala.activitystarter.annotation.Arg
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseFragment

class TrainingSuccessFragment : BaseFragment() {

    @Arg
    var totalCount = 0

    @Arg
    var correctCount = 0

    /**
     * Set by the host activity when this fragment attaches; while it is null, the repeat button
     * does nothing.
     */
    var repeatCallback: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.fragment_training_success

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the arguments into the @Arg fields. Until then both counts are 0, so this must
        // run before the text and score below are computed.
        TrainingSuccessFragmentStarter.fill(this)
        requireView().findViewById<Button>(IdResources.closeButton).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<Button>(IdResources.repeatButton).setOnClickListener {
            repeatCallback?.invoke()
        }
        val resultTextView = requireView().findViewById<TextView>(IdResources.resultText)
        resultTextView.text = getString(R.string.correct_answers_desc, correctCount, totalCount)

        val scoreData = resolveScoreData()
        val iconView = requireView().findViewById<ImageView>(IdResources.scoreIconView)
        iconView.setImageResource(scoreData.icon)

        val scoreTitleView = requireView().findViewById<TextView>(IdResources.scoreTitleView)
        scoreTitleView.setText(scoreData.title)

        val scoreTextView = requireView().findViewById<TextView>(IdResources.scoreDescriptionView)
        scoreTextView.setText(scoreData.text)
    }

    /**
     * Holds resource ids: one drawable and two strings.
     */
    data class ScoreData(
        val icon: Int,
        val title: Int,
        val text: Int
    )

    // Scales the correct answers to a 0..5 score and picks the matching icon and texts
    private fun resolveScoreData(): ScoreData {
        /**
         * Integer division rounds down, e.g. 7 correct of 10 gives 35 / 10 = 3; totalCount must be
         * above 0, since 0 makes the division throw.
         */
        val score = (correctCount * 5) / totalCount
        /**
         * The ranges overlap and when takes the first match: 0 and 1 use the first band, 2 the
         * second, 3 and 4 the third, and 5 falls to else.
         */
        return when (score) {
            in 0..1 -> {
                ScoreData(
                    R.drawable.emoji_shamed_1,
                    R.string.test_result_title_score_2,
                    R.string.test_result_score_text_2
                )
            }
            in 1..2 -> {
                ScoreData(
                    R.drawable.emoji_smile_1,
                    R.string.test_result_title_score_3,
                    R.string.test_result_score_text_3
                )
            }
            in 2..4 -> {
                ScoreData(
                    R.drawable.emoji_star_eyes,
                    R.string.test_result_title_score_4,
                    R.string.test_result_score_text_4
                )
            }
            else -> {
                ScoreData(
                    R.drawable.emoji_holiday,
                    R.string.test_result_title_score_5,
                    R.string.test_result_score_text_5
                )
            }
        }
    }

}
