/*
 * Declares the app-wide Dagger graph built from five modules, plus the members-injection entry
 * points through which the listed screen, activity and receiver classes get their @Inject fields.
 * Providers marked @AppScope in those modules yield one instance per component, so everything
 * injected here shares the same databases, HTTP client and repositories. The component itself
 * carries @AppScope because Dagger rejects scoped bindings in a component without a matching
 * scope. AppModule takes the App in its constructor, so Dagger cannot create it and the component
 * builder must be handed an AppModule instance before build.
 */
package io.arabic.dictionary.di

import dagger.Component
import io.arabic.dictionary.receiver.DailyNotificationReceiver
import io.arabic.dictionary.receiver.TrainingNotificationReceiver
import io.arabic.dictionary.ui.screen.addarticle.AddArticlePresenter
import io.arabic.dictionary.ui.screen.article.ArticlePresenter
import io.arabic.dictionary.ui.screen.conjugation.ConjugationPresenter
import io.arabic.dictionary.ui.screen.detail.DetailPresenter
import io.arabic.dictionary.ui.screen.donate.DonatePresenter
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchivePresenter
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlePresenter
import io.arabic.dictionary.ui.screen.favorite.collections.FavoritePresenter
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsPresenter
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningPresenter
import io.arabic.dictionary.ui.screen.login.LoginPresenter
import io.arabic.dictionary.ui.screen.main.MainPresenter
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestorePresenter
import io.arabic.dictionary.ui.screen.registration.RegistrationActivity
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenter
import io.arabic.dictionary.ui.screen.settings.SettingsPresenter
import io.arabic.dictionary.ui.screen.sharedtranslation.create.SharedTranslationPresenter
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailPresenter
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListPresenter
import io.arabic.dictionary.ui.screen.splash.SplashPresenter
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPresenter
import io.arabic.dictionary.ui.screen.training.CollectionTrainingActivity
import io.arabic.dictionary.ui.screen.training.quiz.TrainingPresenter
import io.arabic.dictionary.ui.screen.training.repeat.RepeatPresenter

/**
 * Injects dependencies into presenters, activities and receivers.
 */
@AppScope
@Component(modules = [AppModule::class, DatabaseModule::class, NetworkModule::class, RepositoryModule::class, UtilModule::class])
interface AppComponent {
    fun inject(self: ArticlePresenter)
    fun inject(self: AddArticlePresenter)
    fun inject(self: LoginPresenter)
    fun inject(self: RegistrationPresenter)
    fun inject(self: RepeatPresenter)
    fun inject(self: SubscriptionPresenter)
    fun inject(self: SharedTranslationListPresenter)
    fun inject(self: SharedTranslationDetailPresenter)
    fun inject(self: SharedTranslationPresenter)

    fun inject(self: RegistrationActivity)
    fun inject(self: CollectionTrainingActivity)

    fun inject(self: MainPresenter)
    fun inject(self: ConjugationPresenter)
    fun inject(self: TrainingPresenter)
    fun inject(self: SettingsPresenter)
    fun inject(self: SplashPresenter)
    fun inject(self: FavoritePresenter)
    fun inject(self: CollectionsPresenter)
    fun inject(self: MeaningPresenter)
    fun inject(self: DetailPresenter)
    fun inject(self: DonatePresenter)
    fun inject(self: FavoriteArticlePresenter)
    fun inject(self: CollectionArchivePresenter)
    /**
     * The parameter name differs from the others but has no effect; Dagger matches these methods
     * only by parameter type.
     */
    fun inject(p: PasswordRestorePresenter)
    fun inject(p: DailyNotificationReceiver)
    fun inject(p: TrainingNotificationReceiver)
}
