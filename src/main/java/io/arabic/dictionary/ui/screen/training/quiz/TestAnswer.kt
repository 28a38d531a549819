/*
 * One option text of a quiz question, flagged when it is right.
 */
package io.arabic.dictionary.ui.screen.training.quiz

data class TestAnswer(val text: String, val correct: Boolean)
