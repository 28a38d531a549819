/*
 * Holds a quiz round's score counters, all mutable and starting at zero.
 */
package io.arabic.dictionary.ui.screen.training.quiz

data class Dashboard(var totalQuestions: Int = 0,
                     var correctAnswers: Int = 0,
                     var totalAnswered: Int = 0)
