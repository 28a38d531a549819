/*
 * Launcher screen that shows a splash layout and asks the presenter to prepare the article
 * database. When the presenter calls back through openNextScreen, the push payload in the
 * launching intent picks the next screen. A shared-translation push from a logged-in user opens a
 * back stack of main, list and detail screens. A daily-article push opens the main screen with the
 * push extras. Anything else opens a plain main screen.
 */
package io.arabic.dictionary.ui.screen.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.firebase.PushExtras
import io.arabic.dictionary.firebase.PushType
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivityStarter
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListActivity
import javax.inject.Inject

class SplashActivity : BaseActivity(), SplashView {

    @Inject
    lateinit var presenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher theme is set before super.onCreate so the window is created with it.
        setTheme(R.style.AppTheme_Launcher)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        presenter.launchDatabaseInit()
    }

    override fun openNextScreen() {
        val intent = intent
        // A false result means no push route was taken, and the plain main screen opens instead.
        // This covers no push type and a shared-translation push while logged out.
        if (!handlePushIntent(intent)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    private fun handlePushIntent(intent: Intent): Boolean {
        // A null type means the intent carries no recognised push, so the method returns false.
        val type = PushExtras.getPushType(intent.extras)
        if (type != null) {
            when (type) {
                PushType.SHARED_TRANSLATION -> return openSharedTranslation(intent)
                PushType.SHARED_TRANSLATION_ANSWER -> return openSharedTranslation(intent)
                PushType.DAILY_ARTICLE -> return openMainWithExtras(intent)
            }
        }
        return false
    }

    private fun openMainWithExtras(intent: Intent): Boolean {
        val mainIntent = Intent(this, MainActivity::class.java)
        // Copies every extra from the launching intent, so MainActivity receives the push payload
        // unchanged.
        mainIntent.replaceExtras(intent)
        startActivity(mainIntent)
        return true
    }

    private fun openSharedTranslation(intent: Intent): Boolean {
        // A logged-out user gets false here, so the caller falls back to the plain main screen.
        if (!presenter.isLoggedIn()) {
            return false
        }
        // The push must carry a request id, because the detail intent below asserts it is
        // non-null.
        val requestId = PushExtras.getRequestId(intent.extras)

        // With a built stack, Back from the detail screen returns to the list and then to main,
        // even though the app was entered from a push.
        val taskBuilder = TaskStackBuilder.create(this)

        // Добавляем главный экран в стек
        taskBuilder.addNextIntent(Intent(this, MainActivity::class.java))

        // Добавляем список переводов
        taskBuilder.addNextIntent(Intent(this, SharedTranslationListActivity::class.java))

        // Добавляем детальный экран
        taskBuilder.addNextIntent(SharedTranslationDetailActivityStarter.getIntent(this, requestId!!))
        // Запускаем все интенты в стеке
        taskBuilder.startActivities()

        return true
    }
}
