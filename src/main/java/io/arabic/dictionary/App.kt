/*
 * Sets up process-wide services when the application starts: Firebase, a default notification
 * channel on Android O and later, the dependency graph, analytics and a background subscription to
 * the common messaging topic. onCreate runs these steps in a fixed order. It stores the
 * application and the built AppComponent in companion properties that other code reads statically.
 */
package io.arabic.dictionary

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import io.arabic.dictionary.di.AppModule
import io.arabic.dictionary.di.AppComponent
import io.arabic.dictionary.di.DaggerAppComponent
import io.arabic.dictionary.di.DatabaseModule
import io.arabic.dictionary.firebase.TopicSubscriber
import io.arabic.dictionary.utils.AppStartup
import io.arabic.dictionary.utils.extensions.isAndroidOreo
import io.arabic.dictionary.utils.extensions.runTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : Application() {

    /**
     * The Android version check sits inside isAndroidOreo, which lint cannot follow, so NewApi is
     * suppressed. NotificationChannel exists only from API 26.
     */
    @SuppressLint("NewApi")
    private fun createNotificationChannel() {
        if (isAndroidOreo()) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // id для канала
            val id = getString(R.string.default_notification_channel_id)

            // имя
            val name = getString(R.string.default_notification_channel)

            // Створи канал
            val notificationChannel =
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)

            // Додай канал
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun initMetrica() {
        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build()
        YandexMetrica.activate(applicationContext, config)
        // Runs after activate, which has already configured the library with the API key read from
        // resources.
        YandexMetrica.enableActivityAutoTracking(this)
    }

    /**
     * Runs on Dispatchers.Default in a new scope, so onCreate does not wait for the
     * subscription.
     */
    private fun subscribeToCommonTopic() = CoroutineScope(Dispatchers.Default).launch {
        runTask {
            TopicSubscriber.subscribeToTopic(
                FirebaseMessaging.getInstance(),
                "common"
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Firebase is initialized before subscribeToCommonTopic, which calls
        // FirebaseMessaging.getInstance.
        FirebaseApp.initializeApp(this)
        createNotificationChannel()
        AppStartup.initialize(this)
        instance = this
        // appComponent is assigned only here. Reading it or instance before onCreate throws
        // UninitializedPropertyAccessException.
        appComponent = DaggerAppComponent.builder()
                .setAppModule(AppModule(this))
                .setDatabaseModule(DatabaseModule())
                .build()

        subscribeToCommonTopic()
        initMetrica()
    }

    companion object {
        lateinit var instance: App
            private set
        lateinit var appComponent: AppComponent
            private set
        /**
         * The JVM name keeps this function from clashing with the getAppComponent getter generated
         * for the property.
         */
        @JvmName("requireAppComponent")
        fun getAppComponent(): AppComponent {
            return appComponent
        }

        /**
         * Stays null until some code assigns it, and getEnabled returns it unchanged.
         */
        var enabled: Boolean? = null

        /**
         * Reads enabled in the getter form some screens call; the JVM name keeps it apart from
         * the property's own getter.
         */
        @JvmName("readEnabled")
        fun getEnabled(): Boolean? = enabled

        var openSharedTranslationId: Long? = null
    }
}
