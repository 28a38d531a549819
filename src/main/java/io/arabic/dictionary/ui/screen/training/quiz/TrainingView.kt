/*
 * Screen callbacks: the question count after loading, then each question with the current score.
 */
package io.arabic.dictionary.ui.screen.training.quiz

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface TrainingView : LaunchCallbacks {

    fun showQuestion(question: TestQuestion)

    fun showDashboard(dashboard: Dashboard)

    fun showQuestionCount(size: Int)
}
