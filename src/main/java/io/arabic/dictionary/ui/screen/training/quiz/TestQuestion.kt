/*
 * A quiz prompt with its answers and display flags; equality and hashing use only the prompt text.
 */
package io.arabic.dictionary.ui.screen.training.quiz

data class TestQuestion(val question: String) {
    var answers: List<TestAnswer> = emptyList()
    var hint: String? = null
    var translation: Boolean = false

    override fun equals(other: Any?): Boolean {
        return other is TestQuestion && question == other.question
    }

    override fun hashCode(): Int {
        return question.hashCode()
    }
}
