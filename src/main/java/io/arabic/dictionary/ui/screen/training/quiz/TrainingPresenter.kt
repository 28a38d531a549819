/*
 * The presenter loads articles through the injected repository, builds questions with
 * QuestionBuilder and keeps them in order; the view then pulls them one at a time with
 * hasMoreQuestions and startNextQuestion. loadQuestions must finish before startNextQuestion,
 * since questions is set only there.
 */
package io.arabic.dictionary.ui.screen.training.quiz

import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableString
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.utils.extensions.runSuspending

/**
 * Runs one quiz round. It loads a collection's articles in shuffled order, builds the questions, then
 * shows them one at a time and keeps the score in dashboard.
 */
class TrainingPresenter : BasePresenter<TrainingView>() {

    /**
     * Index of the next question to show; it moves past a question as soon as that question is
     * shown.
     */
    var questionIndex: Int = 0
        private set
    var advancedMode: Boolean = false
    var articles: List<FavoriteArticle> = listOf()
    /**
     * Only totalQuestions is written in this class.
     */
    val dashboard: Dashboard = Dashboard()
    private val correctSound: MediaPlayer
    private val wrongSound: MediaPlayer
    lateinit var settingsRepository: PreferenceSettings
    private lateinit var questions: List<TestQuestion>
    lateinit var favoriteRepository: CollectionRepository
    lateinit var arabicTextNormalizer: ArabicTextNormalizer
    lateinit var articleSpannableBuilder: ArticleHighlighter

    /**
     * The sounds are made once per presenter at 0.2 volume and released in onDestroy, so playSound
     * must not run after that.
     */
    init {
        //Cache the sounds
        correctSound = MediaPlayer.create(app, R.raw.sound_training_correct).apply {
            setVolume(.2f, .2f)
        }
        wrongSound = MediaPlayer.create(app, R.raw.sound_training_wrong).apply {
            setVolume(.2f, .2f)
        }
        App.appComponent.inject(this)
    }

    fun getArabicFont(): ArabicFont {
        return settingsRepository.arabicFont
    }

    override fun onDestroy() {
        super.onDestroy()
        correctSound.release()
        wrongSound.release()
    }

    /**
     * Before loadQuestions sets totalQuestions this is false, since the count is still 0.
     */
    fun hasMoreQuestions(): Boolean {
        return questionIndex < dashboard.totalQuestions
    }

    /**
     * Callers should check hasMoreQuestions first; at the end questions[questionIndex] is out of
     * range.
     */
    fun startNextQuestion() = launchSafe {
        val nextQuestion = questions[questionIndex]
        view?.showQuestion(nextQuestion)
        view.showDashboard(dashboard)
        questionIndex++
    }

    fun loadQuestions(collectionId: Long) = launchSafe {
        articles = runSuspending {
            favoriteRepository.getArticles(resources, collectionId, false)
        }.shuffled()

        // The advanced mode adds the alternative and reverse questions.
        val builder = QuestionBuilder(arabicTextNormalizer, articleSpannableBuilder, advancedMode)
        questions = builder.buildQuestions(articles)

        dashboard.totalQuestions = questions.size
        view.showQuestionCount(questions.size)
    }

    fun playSound(isCorrect: Boolean) {
        val sound = if (isCorrect) correctSound else wrongSound
        // Rewinding first lets a replay start from the beginning even if the last play has not
        // ended.
        sound.seekTo(0)
        sound.start()
    }

    /**
     * A null string gives null; otherwise it is wrapped in a SpannableString and passed to
     * shrinkNonArabic before being returned.
     */
    fun createSpannable(string: String?): Spannable? {
        val s = if (string != null) SpannableString(string) else null
        articleSpannableBuilder.shrinkNonArabic(s)
        return s
    }
}
