/*
 * Turns favourite articles into shuffled four-option questions for one quiz round: one question
 * per article asking its meaning, plus, when includeAlternatives is set, questions that show an
 * article's opts and questions that ask for the Arabic form from a meaning. Every kind goes
 * through createQuestion, which draws wrong options by index from the same list as the right one
 * and gets each option's text from a lambda.
 */
package io.arabic.dictionary.ui.screen.training.quiz

import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.utils.extensions.toStringOrEmpty
import kotlin.random.Random

class QuestionBuilder(private val normalizer: ArabicTextNormalizer,
                      private val spannableBuilder: ArticleHighlighter,
                      private val includeAlternatives: Boolean) {

    /**
     * Indexes passed to the lambdas refer to the list the question was built from, so the correct
     * answer is always the item at correctIndex in that list.
     */
    suspend fun buildQuestions(articles: List<FavoriteArticle>): List<TestQuestion> {
        val regularQuestionQty = articles.size
        var alternativeQuestions = listOf<TestQuestion>()
        var reverseQuestions = listOf<TestQuestion>()
        if (includeAlternatives) {
            // Opts questions are made only when more than four articles carry the marker, so each
            // has at least three other opts articles to use as wrong options.
            val alternatives = articles
                    .filter { (normalizer.hasOptsMarker(it.article)) }
                    .takeIf { it.size > 4 }
                    ?.shuffled() ?: listOf()

            // At most a third of the round asks by opts; the options come from all such articles.
            alternativeQuestions = alternatives.take(regularQuestionQty / 3).mapIndexed { index, _ ->
                spannableBuilder.shrinkNonArabicOpts(alternatives[index].article)
                createQuestion(
                        question = alternatives[index].article.optsSpannable.toString(),
                        correctIndex = index,
                        optionCount = alternatives.size,
                        translation = true
                ) { alternatives[it].article.translation.orEmpty() }
            }

            // For example, 12 articles give 4 reverse questions, each with options from all 12.
            val subList = articles.indices.shuffled().subList(0, articles.size / 3)
            // Here the prompt is the custom meaning when the favourite has one, otherwise the
            // translation, and the options are Arabic forms.
            reverseQuestions = subList.map { index ->
                val question = if (articles[index].favorite.hasCustomMeaning()) articles[index].favorite.customMeaning else articles[index].article.translation.orEmpty()
                createQuestion(
                        question = question,
                        correctIndex = index,
                        optionCount = articles.size
                ) { articles[it].article.arInf.orEmpty() }
            }
        }

        val questions = articles
                .mapIndexed { index, _ ->
                    spannableBuilder.shrinkNonArabicOpts(articles[index].article)
                    // The hint joins opts, homonym number, vocalization and form with single
                    // spaces, so empty parts leave extra blanks.
                    val hint = String.format("%s %s %s %s", articles[index].article.optsSpannable.toStringOrEmpty(),
                            articles[index].article.homonymNr.toStringOrEmpty(),
                            articles[index].article.vocalization.toStringOrEmpty(),
                            articles[index].article.form.toStringOrEmpty())
                    createQuestion(
                            question = articles[index].article.arInf.orEmpty(),
                            hint = hint,
                            correctIndex = index,
                            optionCount = articles.size,
                            translation = true
                    ) { if (articles[it].favorite.hasCustomMeaning()) articles[it].favorite.customMeaning else articles[it].article.translation.orEmpty() }
                }
        // For example, 12 articles with enough opts articles give 4 + 12 + 4 = 20 questions, mixed
        // in random order.
        return (alternativeQuestions + questions + reverseQuestions).shuffled()
    }

    private fun createQuestion(
            question: String,
            hint: String? = null,
            correctIndex: Int,
            optionCount: Int,
            translation: Boolean = false,
            function: (Int) -> String
    ): TestQuestion {
        return TestQuestion(question).apply {
            this.hint = hint
            this.translation = translation
            // With optionCount 12 and correctIndex 5, three of the other eleven indexes are drawn
            // and 5 is inserted at a random slot from 0 to 3, giving four answers with the right
            // one anywhere; optionCount must be at least 4 or subList throws.
            answers = (0 until optionCount)
                    .minus(correctIndex)
                    .shuffled()
                    .subList(0, 3)
                    .toMutableList()
                    .apply { add(Random.nextInt(0, 4), correctIndex) }
                    .map { TestAnswer(function(it), it == correctIndex) }
        }
    }
}
