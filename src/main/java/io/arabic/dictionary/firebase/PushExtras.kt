/*
 * Reads typed values out of a push Bundle in which every value is stored as a String.
 */
package io.arabic.dictionary.firebase

import android.os.Bundle
import java.util.Locale

object PushExtras {
    /**
     * A missing or non-numeric articleId becomes 0, while a missing arabic or translation throws.
     */
    fun parseArticle(extras: Bundle): DailyArticle {
        return DailyArticle(
            articleId = extras.getString("articleId")?.toLongOrNull() ?: 0,
            arabic = extras.getString("arabic")!!,
            translation = extras.getString("translation")!!,
            shortDescription = extras.getString("shortDescription")
        )
    }

    fun getPushType(bundle: Bundle?): PushType? {
        return try {
            // The target is upper-cased with Locale.ROOT before valueOf, so "daily_article" maps
            // to DAILY_ARTICLE. An unknown name makes valueOf throw, which is caught and becomes
            // null.
            bundle?.getString("target")?.toUpperCase(Locale.ROOT)?.let(PushType::valueOf)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    fun getRequestId(bundle: Bundle?): Long? {
        // A missing or non-numeric id yields null.
        return bundle?.getString("sharedTranslationRequestId", "")?.toLongOrNull()
    }
}
