/*
 * Sends named app events, with optional key/value parameters, to both YandexMetrica and Firebase
 * Analytics. Each public log method passes an event name and a parameter-filling lambda to
 * reportEvent. reportEvent fills an EventParams map and reports it to YandexMetrica, then passes
 * the same lambda to trackFirebaseEvent. trackFirebaseEvent runs the lambda again on a fresh
 * EventParams and logs the result as a Bundle under the lowercased event name. The object keeps no
 * state between calls.
 */
package io.arabic.dictionary.analytics

import androidx.core.os.bundleOf
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.arabic.dictionary.App
import io.arabic.dictionary.data.SyncAction
import io.arabic.dictionary.data.model.ArabicLetter
import io.arabic.dictionary.data.model.Language
import io.arabic.dictionary.data.model.Vote

/**
 *  Reports custom events to YandexMetrica and Firebase Analytics
 */
object AnalyticsLogger {

    /**
     * Receiver for the parameter lambdas, collecting one event's parameters in insertion order.
     */
    class EventParams {
        val params: MutableMap<String, Any?> = mutableMapOf()

        fun put(key: String, value: Any?) {
            // Keys are lowercased, so "Article id" is stored as "article id", and two keys
            // differing only in case overwrite each other, with the last put winning.
            params[key.toLowerCase()] = value
        }
    }

    /**
     * Looked up on every call rather than cached, so App.instance must already be set before any
     * event is logged.
     */
    private fun getFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)

    fun logAddSharedTranslationRequest(from: Language, to: Language, hasOwnTranslation: Boolean) = reportEvent("Add_shared_translation_request") {
        put("Has_own_translation", hasOwnTranslation.toString())
        // The two languages are joined with a hyphen using their toString forms.
        put("From_to", "$from-$to")
    }

    fun logRemoveSharedTranslationThumb(
        sharedTranslationId: Long,
        answerId: Long,
        type: Vote
    ) = reportEvent("Remove_shared_translation_thumb") {
        put("Answer_id", answerId.toString())
        put("Shared_translation_id", sharedTranslationId.toString())
        // The enum constant's name is sent, so renaming a Vote constant changes the reported
        // value.
        put("Thumb_type", type.name)
    }

    fun logShowArticleDetails(articleId: Long) = reportEvent("Show_article_details") {
        put("Article id", articleId)
    }

    fun logShowSharedTranslationDetails(sharedTranslationId: Long) = reportEvent("Show_shared_translation_details") {
        put("Shared_translation_id", sharedTranslationId)
    }

    fun logSearchArticle(query: String) = reportEvent("Search_article") {
        put("query", query)
    }

    fun logShowFeatureDetails(featureName: String) = reportEvent("Show_feature_details") {
        put("Feature_name", featureName)
    }

    fun logStartTraining(from: String) = reportEvent("Start_training") {
        put("From", from)
    }

    fun logRemoveCollection() = reportEvent("Remove_collection")

    fun logRemoveFavorite() = reportEvent("Remove_favorite")

    fun logRenameCollection() = reportEvent("Rename_collection")

    fun logRepeatTest() = reportEvent("Repeat_test")

    fun logShowNavigationDrawer() = reportEvent("Show_navigation_drawer")

    fun logPremiumDetails() = reportEvent("Premium_details")

    fun logShowSharedTranslationsList() = reportEvent("Show_shared_translations_list")

    fun logSkipTrainingRepeat() = reportEvent("Skip_training_repeat")

    fun logStartDonate() = reportEvent("Start_donate")

    fun logStartRepeat() = reportEvent("Start_repeat")

    /**
     * Unlike the other parameterless methods, the return type is declared here as Any instead of
     * inferred.
     */
    fun logStartTest(): Any = reportEvent("Start_test")

    fun logAddSharedTranslationAnswer(sharedTranslationId: Long) = reportEvent("Add_shared_translation_answer") {
        put("Shared_translation_id", sharedTranslationId.toString())
    }

    fun logShareArticle(articleId: Long) = reportEvent("Share_article") {
        put("Article id", articleId)
    }

    fun logNavigationDrawerAction(action: String?) = reportEvent("Navigation_drawer_action") {
        put("Action", action)
    }

    fun logLogIn() = reportEvent("Log_in")

    fun logLogOut() = reportEvent("Log_out")

    fun logRate() = reportEvent("Rate_action")

    fun logRegister() = reportEvent("Register")

    fun logSetCorrectAnswer(
        sharedTranslationId: Long,
        answerId: Long?
    ) = reportEvent("Set_correct_answer") {
        put("Shared_translation_id", sharedTranslationId.toString())
        // A null answerId is sent as the string "null", not omitted.
        put("Answer_id", answerId.toString())
    }

    fun logSwitchExactSearch(exactSearch: Boolean) = reportEvent("Switch_exact_search") {
        put("Exact_search", exactSearch.toString())
    }

    fun logHidePremiumBanner() = reportEvent("Hide_premium_banner")

    fun logShowActivity(activityName: String?) = reportEvent("Show_activity") {
        put("Activity_name", activityName)
    }

    fun logAddSharedTranslationThumb(
        sharedTranslationId: Long,
        answerId: Long,
        type: Vote
    ) = reportEvent("Add_shared_translation_thumb") {
        put("Answer_id", answerId.toString())
        put("Shared_translation_id", sharedTranslationId.toString())
        put("Thumb_type", type.name)
    }

    fun logImportCollections() = reportEvent("Import_collections")

    fun logAddFavorite(
        articleId: Long,
        collectionsCount: Int,
        withCustomMeaning: Boolean
    ) = reportEvent("Add_favorite") {
        put("Collections_count", collectionsCount)
        put("With_custom_meaning", withCustomMeaning.toString())
        put("Article id", articleId)
    }

    fun logChangeNightMode(modeName: String) = reportEvent("Change_night_mode") {
        put("Mode", modeName)
    }

    fun logAddCollection(name: String) = reportEvent("Add_collection") {
        put("Collection_name", name)
    }

    fun logArchiveCollection(archived: Boolean) = reportEvent("Archive_collection") {
        put("Is_archived", archived.toString())
    }

    fun logExportCollections(extension: String, collectionsCount: Int) = reportEvent("Export_collections") {
        put("Extension", extension)
        put("Collections_count", collectionsCount)
    }

    fun logChangeSetting(settingName: String, value: Any?) = reportEvent("Change_setting") {
        put("Setting", settingName)
        // A null value is sent as the text "null", because toString is called on the nullable
        // value.
        put("Value", value.toString())
    }

    fun logVerbConjugation(verb: String, haraka: ArabicLetter) = reportEvent("Tasrif") {
        put("Verb", verb)
        put("Haraka", haraka.toString())
    }

    fun logChangeDailyNotificationTime(hour: Int, minute: Int) = reportEvent("Change_daily_notification_time") {
        // Hour and minute are not zero-padded, so hour 9 and minute 5 are sent as "9:5".
        put("time", "$hour:$minute")
    }

    fun logAddArticle() = reportEvent("Add article")

    /**
     * Firebase receives two events here: "complete_donate" through reportEvent, and
     * ECOMMERCE_PURCHASE with the same four parameters. YandexMetrica receives only the first.
     */
    fun logCompleteDonate(sku: SkuDetails, price: Int, success: Boolean) {
        reportEvent("Complete_donate") {
            put("price", price)
            put("currency", sku.priceCurrencyCode)
            put("item_id", sku.sku)
            put("success", success)
        }
        trackFirebaseEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE) {
            put("price", price)
            put("currency", sku.priceCurrencyCode)
            put("item_id", sku.sku)
            put("success", success)
        }
    }

    fun logSyncCollections(condition: SyncAction) = reportEvent("Sync_collections") {
        put("Sync_action", condition.name)
    }

    fun logShowDailyArticle(arabic: String, translation: String) = reportEvent("Show_daily_article") {
        put("Arabic", arabic)
        put("Translation", translation)
    }

    /**
     * A null lambda yields an empty parameter list and an empty Bundle.
     */
    private fun trackFirebaseEvent(name: String, function: (EventParams.() -> Unit)?) {
        val params = EventParams().apply {
            // Each value must be a type bundleOf accepts. The log methods pass only String, Long,
            // Int, Boolean or null.
            function?.let { this.it() }
        }.params.map {
            Pair(it.key, it.value)
        }.toTypedArray()
        // Only the Firebase event name is lowercased. YandexMetrica keeps the name's original
        // case, so "Start_test" arrives there unchanged and in Firebase as "start_test".
        getFirebaseAnalytics().logEvent(name.toLowerCase(), bundleOf(*params))
    }

    private fun reportEvent(name: String, function: (EventParams.() -> Unit)? = null) {
        val params = EventParams().apply {
            // The lambda runs here and again inside trackFirebaseEvent, so any side effect in a
            // lambda happens twice per event.
            function?.let { this.it() }
        }
        // The map is handed over as is, with keys already lowercased by put.
        YandexMetrica.reportEvent(name, params.params)
        trackFirebaseEvent(name, function)
    }
}
