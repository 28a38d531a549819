package io.arabic.dictionary.data

import io.arabic.dictionary.data.model.Article

class ArabicTextNormalizer {

  /**
   * Builds a LIKE-style pattern: "ab  cd" becomes "%ab%cd%". An empty query stays empty because
   * (.+) needs at least one character.
   */
  fun toWildcardPattern(query: String): String {
    var pattern = query

    // Leave only single spaces between words
    pattern = pattern.replace("\\s{2,}".toRegex(), " ")

    // text 1234567890 --> text%1234567890
    pattern = pattern.replace("(?<=.)\\s(?=.)".toRegex(), "%")

    // text%1234567890 --> %text%1234567890%
    pattern = pattern.replace("(.+)".toRegex(), "%$1%")

    // ... and remove all spaces
    pattern = pattern.replace("\\s".toRegex(), "")

    return pattern
  }
  /**
   * Checks whether the word entered is Arabic.
   * @param text Word entered
   * @return true if the text consists only of Arabic characters
   */
  fun isArabic(text: String?): Boolean {
    // Empty text fails because of +, and any space, digit or Latin letter makes the result false.
    return text != null && text.matches("[\\p{InARABIC}]+".toRegex())
  }

  /**
   * Normalizes Arabic characters: unifies hamza forms and Ya, and removes diacritics.
   * @param query User input
   * @return Normalized word
   */
  fun normalizeQuery(query: String): String {
    // Hamza-on-Ya and plain Ya both end up as U+0649, so either spelling yields the same
    // normalized form.
    return stripDiacritics(normalizeYa(unifyAlifHamzas(query)))
  }

  /**
   * Removes level marks.  (normalization)
   * E.g. ْ - sukun ◌ِ - kasra e.t.c.
   * @param value Arabic string
   * @return Arabic string without level marks.
   */
  fun stripDiacritics(value: String): String {
    return value.replace("[\u064B\u064C\u064D\u064E\u064F\u0650\u0651\u0652\u0653\u0670]*".toRegex(), "")
  }

  /**
   * Replaces hamza forms with their base letters (normalization).
   * @param query Arabic string
   * @return Arabic string, where all forms of alif-hamza are replaced
   * with simple alif, and hamza on Ya and Waw is removed.
   */
  fun unifyAlifHamzas(query: String): String {
    // The guard only skips work; without a match the replacements would leave the text unchanged.
    if (query.matches(".*[\u0622\u0625\u0624\u0623\u0626].*".toRegex())) {
      return query
        .replace("\u0626".toRegex(), "\u0649") //HamzaAboveY
        .replace("\u0624".toRegex(), "\u0648") //HamzaAboveW
        .replace("\u0625".toRegex(), "\u0627") //HamzaBelowAlif
        .replace("\u0623".toRegex(), "\u0627") //HamzaAboveAlif
        .replace("\u0622".toRegex(), "\u0627") //AlifMadda
    }
    return query
  }

  fun normalizeHamzaBelow(query: String): String {
    return query.replace("\u0625".toRegex(), "\u0627") //HamzaBelowAlif
  }

  /**
   * Replaces individual forms of letters (normalization).
   * @param query Arabic string
   * @return Arabic string where the Ya forms are replaced with AlifMaqsura.
   */
  fun normalizeYa(query: String): String {
    return if (query.matches(".*\u064A.*".toRegex())) {
      query
        .replace("\u064A".toRegex(), "\u0649")
    } else query
  }

  /**
   * Replaces escaped \n sequences with line breaks and removes escaped \r sequences.
   */
  fun normalizeLineBreaks(value: String?): String? {
    // Matches a literal backslash followed by n; the backslash in the replacement escapes the
    // newline, so a real line break is inserted.
    return value?.replace("\\\\n".toRegex(), "\\\n")?.replace("\\\\r".toRegex(), "")
  }

  fun hasOptsMarker(article: Article): Boolean {
    val candidates = Regex("(ж|мн)")
    return article.optsSpannable?.let { candidates.containsMatchIn(it) } == true
  }

  companion object
}
