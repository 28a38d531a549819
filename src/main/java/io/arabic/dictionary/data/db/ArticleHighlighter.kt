/*
 * Adds styling spans to an Article's spannable fields in place and returns the same Article.
 * highlightArticle drives the flow. It colors Arabic runs in highlightedTranslation. For a
 * non-null query, it then highlights Arabic query matches in optsSpannable, or literal matches of
 * any other query in the translation. Finally it shrinks non-Arabic runs in optsSpannable. Every
 * pass only adds spans, so running it twice on one Article stacks duplicate spans.
 */
package io.arabic.dictionary.data.db

import android.content.res.Resources
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import io.arabic.dictionary.R
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.model.Article
import java.util.regex.Pattern

/**
 * Окрашивает и уменьшает части текста статьи:
 * окрашивает арабский текст перевода, подсвечивает совпадения с запросом,
 * уменьшает неарабские символы в вариантах.
 */
class ArticleHighlighter(private val normalizer: ArabicTextNormalizer) {

    /**
     * Matches are found in the plain translation string but the spans go onto
     * highlightedTranslation, so both must hold the same text at the same offsets, as
     * ArticleMapper builds them.
     */
    private fun highlightTranslationMatches(resources: Resources, article: Article, outerPattern: Pattern): Article {
        val matcher = outerPattern.matcher(article.translation)
        val color = resources.getColor(R.color.background_match_highlight)
        while (matcher.find()) {
            article.highlightedTranslation.setSpan(
                BackgroundColorSpan(color),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return article
    }

    /**
     * Each maximal run of Arabic-block characters gets one foreground span; the pattern is
     * compiled anew on every call.
     */
    fun highlightArabicText(resources: Resources, spannable: Spannable) {
        // \p{InARABIC} includes Arabic diacritics
        val matcher = Pattern.compile("[\\p{InARABIC}]+").matcher(spannable)
        val color = resources.getColor(R.color.arabic_text)
        while (matcher.find()) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun highlightTranslation(resources: Resources, article: Article) {
        val articleTranslation = article.highlightedTranslation
        highlightArabicText(resources, articleTranslation)
    }

    /**
     * Articles without variant forms, where optsSpannable is null, are left untouched.
     */
    private fun highlightOptsMatches(resources: Resources, article: Article, pattern: Pattern) {
        val opts = article.optsSpannable
        if (opts != null) highlightMatches(resources, opts, pattern)
    }

    private fun highlightMatches(resources: Resources, spannable: Spannable, pattern: Pattern) {
        val matcher = pattern.matcher(spannable)
        val color = resources.getColor(R.color.background_match_highlight)
        while (matcher.find()) {
            spannable.setSpan(
                BackgroundColorSpan(color),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun shrinkNonArabicOpts(article: Article): Article {
        shrinkNonArabic(article.optsSpannable)
        return article
    }

    /**
     * Each run of characters outside the Arabic block, such as spaces or the word или that
     * ArticleMapper puts between forms, is drawn at 0.6 of the normal size; null input is returned
     * as null.
     */
    fun shrinkNonArabic(spannable: Spannable?): Spannable? {
        if (spannable == null) return spannable
        val matcher = Pattern.compile("[^\\p{InARABIC}]+").matcher(spannable)
        while (matcher.find()) {
            spannable.setSpan(
                RelativeSizeSpan(0.6f),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * The Arabic check picks the target. An Arabic query is turned into a regex by
     * Article.getArabicRegex and searched in the variant forms. Any other query, for example a
     * Russian word, is searched literally in the translation.
     */
    fun highlightArticle(resources: Resources, article: Article, query: String?): Article {
        highlightTranslation(resources, article)
        if (query != null) {
            if (normalizer.isArabic(query)) {
                val pattern = Article.getArabicRegex(query)
                highlightOptsMatches(resources, article, pattern)
            } else {
                // The query is matched as literal text, so its punctuation is no regex syntax.
                highlightTranslationMatches(resources, article, Pattern.compile(query, Pattern.LITERAL))
            }
        }
        shrinkNonArabicOpts(article)
        return article
    }
}
