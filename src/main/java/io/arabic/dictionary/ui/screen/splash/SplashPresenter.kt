/*
 * Presenter for the splash screen. On construction it injects its dependencies, applies the saved
 * night mode and records the subscription state in App. launchDatabaseInit runs only when the
 * article database is flagged for rebuild. It then copies the bundled articles asset over the
 * database file and carries user-suggested articles over in one transaction. On both paths it then
 * tells the view to open the next screen.
 */
package io.arabic.dictionary.ui.screen.splash

import androidx.appcompat.app.AppCompatDelegate
import io.arabic.dictionary.App
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao
import io.arabic.dictionary.utils.extensions.runSuspending
import java.io.FileOutputStream
import javax.inject.Inject

class SplashPresenter : BasePresenter<SplashView>() {

    @Inject
    lateinit var userProfileRepository: UserRepository

    @Inject
    lateinit var articleDatabase: ArticleDatabase

    @Inject
    lateinit var newArticleSuggestionDao: NewArticleSuggestionDao

    @Inject
    lateinit var settingsRepository: PreferenceSettings

    @Inject
    lateinit var favoriteRepository: CollectionRepository

    init {
        // Injection must come first, since the next two lines read lateinit fields that would
        // otherwise throw.
        App.appComponent.inject(this)
        AppCompatDelegate.setDefaultNightMode(settingsRepository.nightMode)
        App.enabled = userProfileRepository.hasSubscription
    }

    /**
     * Being logged in means only that a user token is stored.
     */
    fun isLoggedIn() = userProfileRepository.hasUserToken()

    fun launchDatabaseInit() = launchSafe {
        if (articleDatabase.isNeedsRebuild) {
            runSuspending {
                val file = articleDatabase.databaseFile
                if (!file.exists()) {
                    // Creates the parent directory so FileOutputStream can create the file.
                    file.parentFile.mkdirs()
                }
                // FileOutputStream truncates any existing file, so the asset fully replaces the
                // old database. Both streams are closed by use even if the copy fails.
                articleDatabase.openArticlesAsset().use { input -> FileOutputStream(file).use { org.apache.commons.io.IOUtils.copy(input, it) } }
                // A single transaction makes the reconciliation of suggestions all-or-nothing.
                articleDatabase.runInTransaction {
                    // Переносим предложенные статьи в пересобранную базу
                    newArticleSuggestionDao.getAll().forEach { suggestion ->
                        val existingArticleId = findArticleId(suggestion)
                        // Suppose suggestion 5 is linked to 42 and matches article 7 in the
                        // rebuilt data. The suggestion is deleted and updateLink(42, 7) runs.
                        if (existingArticleId != null) {
                            newArticleSuggestionDao.delete(suggestion)
                            suggestion.linkedArticleId?.let {
                                favoriteRepository.updateLink(it, existingArticleId)
                            }
                        } else {
                            // If there is no match, the suggestion is inserted as an article, say
                            // with id 9. Then updateLink(42, 9) runs and the suggestion keeps 9 as
                            // its linked id.
                            val newArticleId = insertArticle(suggestion)
                            suggestion.linkedArticleId?.let {
                                favoriteRepository.updateLink(it, newArticleId)
                            }
                            newArticleSuggestionDao.updateLinkedId(suggestion.id!!, newArticleId)
                        }
                    }
                }
            }
        }
        // Reached both after a rebuild and when none was needed.
        view.openNextScreen()
    }
}
