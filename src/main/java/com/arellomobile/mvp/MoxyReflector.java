/*
 * Three static maps keyed by Class back the three lookups: presenter class to view state provider,
 * view class to a list of presenter binders, and strategy class to a strategy instance. The static
 * initializer fills all three once, and each public method is then a single map read by exact
 * class, so a class with no entry of its own, a subclass included, gets null. Values are stored as
 * Object. Only getViewState casts; the other two methods hand out the stored object as it is,
 * shared by every caller.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.arabic.dictionary.ui.screen.addarticle.AddArticlePresenter;
import io.arabic.dictionary.ui.screen.addarticle.NewArticleActivity;
import io.arabic.dictionary.ui.screen.addarticle.NewArticlePresenterBinder;
import io.arabic.dictionary.ui.screen.addarticle.NewArticleViewStateProvider;
import io.arabic.dictionary.ui.screen.article.ArticlePresenter;
import io.arabic.dictionary.ui.screen.article.ArticleSearchFragment;
import io.arabic.dictionary.ui.screen.article.ArticleSearchPresenterProvider;
import io.arabic.dictionary.ui.screen.article.ArticleSearchViewStateProvider;
import io.arabic.dictionary.ui.screen.conjugation.ConjugationPresenter;
import io.arabic.dictionary.ui.screen.conjugation.VerbTasrifActivity;
import io.arabic.dictionary.ui.screen.conjugation.VerbTasrifPresenterProvider;
import io.arabic.dictionary.ui.screen.conjugation.VerbTasrifViewStateProvider;
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity;
import io.arabic.dictionary.ui.screen.detail.ArticleDetailPresenterProvider;
import io.arabic.dictionary.ui.screen.detail.ArticleDetailViewStateProvider;
import io.arabic.dictionary.ui.screen.detail.DetailPresenter;
import io.arabic.dictionary.ui.screen.donate.DonateActivity;
import io.arabic.dictionary.ui.screen.donate.DonatePresenter;
import io.arabic.dictionary.ui.screen.donate.DonatePresenterBinder;
import io.arabic.dictionary.ui.screen.donate.DonateViewStateProvider;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchiveActivity;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchivePresenterBinder;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchiveViewStateProvider;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchivePresenter;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlePresenter;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlesPresenterBinder;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlesViewStateProvider;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlesFragment;
import io.arabic.dictionary.ui.screen.favorite.collections.CollectionsFragment;
import io.arabic.dictionary.ui.screen.favorite.collections.CollectionsPresenterBinder;
import io.arabic.dictionary.ui.screen.favorite.collections.CollectionsViewStateProvider;
import io.arabic.dictionary.ui.screen.favorite.collections.FavoritePresenter;
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsDialog;
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsDialogViewStateProvider;
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsPresenter;
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsDialogPresenterBinder;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningViewStateProvider;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningPresenterBinder;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningDialog;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningPresenter;
import io.arabic.dictionary.ui.screen.login.LoginActivity;
import io.arabic.dictionary.ui.screen.login.LoginViewStateProvider;
import io.arabic.dictionary.ui.screen.login.LoginPresenter;
import io.arabic.dictionary.ui.screen.login.LoginPresenterBinder;
import io.arabic.dictionary.ui.screen.main.MainActivity;
import io.arabic.dictionary.ui.screen.main.MainViewStateProvider;
import io.arabic.dictionary.ui.screen.main.MainPresenter;
import io.arabic.dictionary.ui.screen.main.MainPresenterProvider;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestoreActivity;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestorePresenter;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestorePresenterBinder;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestoreViewStateProvider;
import io.arabic.dictionary.ui.screen.registration.RegistrationActivity;
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenter;
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenterBinder;
import io.arabic.dictionary.ui.screen.registration.RegistrationViewStateProvider;
import io.arabic.dictionary.ui.screen.settings.SettingsActivity;
import io.arabic.dictionary.ui.screen.settings.SettingsPresenter;
import io.arabic.dictionary.ui.screen.settings.SettingsPresenterProvider;
import io.arabic.dictionary.ui.screen.settings.SettingsViewStateProvider;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddSharedTranslationPresenterBinder;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddSharedTranslationViewStateProvider;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddUpdateSharedTranslationActivity;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.SharedTranslationPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivity;
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailPresenterBinder;
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailViewStateProvider;
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListActivity;
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListPresenterBinder;
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListViewStateProvider;
import io.arabic.dictionary.ui.screen.splash.SplashActivity;
import io.arabic.dictionary.ui.screen.splash.SplashPresenter;
import io.arabic.dictionary.ui.screen.splash.SplashPresenterBinder;
import io.arabic.dictionary.ui.screen.splash.SplashViewStateProvider;
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPresenter;
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchaseActivity;
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchasePresenterBinder;
import io.arabic.dictionary.ui.screen.subscription.SubscriptionViewStateProvider;
import io.arabic.dictionary.ui.screen.training.quiz.CollectionTestFragment;
import io.arabic.dictionary.ui.screen.training.quiz.CollectionTestPresenterBinder;
import io.arabic.dictionary.ui.screen.training.quiz.CollectionTestViewStateProvider;
import io.arabic.dictionary.ui.screen.training.quiz.TrainingPresenter;
import io.arabic.dictionary.ui.screen.training.repeat.CollectionRepeatPresenterBinder;
import io.arabic.dictionary.ui.screen.training.repeat.CollectionRepeatViewStateProvider;
import io.arabic.dictionary.ui.screen.training.repeat.RepeatFragment;
import io.arabic.dictionary.ui.screen.training.repeat.RepeatPresenter;

/**
 * The registry that Moxy's MvpProcessor, MvpPresenter and ViewCommands look up: the view state
 * provider of each presenter, the presenter binders of each activity, fragment and dialog, and
 * one shared instance of each state strategy the view states use. Moxy's annotation processor
 * writes this class into an app; here it lists the app's providers and binders by hand, so a new
 * screen has to be added to it as well.
 */
public final class MoxyReflector {

    /**
     * Holds one provider instance per presenter class for the life of the process; the same
     * provider is asked again on each getViewState call.
     */
    private static Map<Class<?>, Object> sViewStateProviders;
    /**
     * Maps each activity, fragment or dialog class to its binders; every list here holds exactly
     * one object, and getPresenterBinders returns the list itself, not a copy.
     */
    private static Map<Class<?>, List<Object>> sPresenterBinders;
    /**
     * Keyed by each strategy's own class, so for the four entries below the key and the type of
     * its value agree.
     */
    private static Map<Class<?>, Object> sStrategies;

    static {
        // The JVM runs this block once, while the class is initialized and before any of its
        // static methods runs, and nothing in this class writes the maps afterwards, so every
        // later read sees the full maps.
        sViewStateProviders = new HashMap<>();
        // Key and value names need not match: AddArticlePresenter pairs with
        // NewArticleViewStateProvider, so a new entry is paired by which view state belongs to the
        // presenter, not by name.
        sViewStateProviders.put(AddArticlePresenter.class, new NewArticleViewStateProvider());
        sViewStateProviders.put(ArticlePresenter.class, new ArticleSearchViewStateProvider());
        // Another pairing across names: ConjugationPresenter goes with the VerbTasrif provider,
        // the same name that VerbTasrifActivity and VerbTasrifPresenterProvider carry in the
        // binder map.
        sViewStateProviders.put(ConjugationPresenter.class, new VerbTasrifViewStateProvider());
        sViewStateProviders.put(DetailPresenter.class, new ArticleDetailViewStateProvider());
        sViewStateProviders.put(DonatePresenter.class, new DonateViewStateProvider());
        sViewStateProviders.put(CollectionArchivePresenter.class, new CollectionArchiveViewStateProvider());
        // FavoriteArticlePresenter, singular, is paired with FavoriteArticlesViewStateProvider,
        // plural; the key must be the exact presenter class.
        sViewStateProviders.put(FavoriteArticlePresenter.class, new FavoriteArticlesViewStateProvider());
        // FavoritePresenter takes CollectionsViewStateProvider, while CollectionsPresenter just
        // after it takes CollectionsDialogViewStateProvider; the names are close, and swapping
        // them would still compile because the map holds Object.
        sViewStateProviders.put(FavoritePresenter.class, new CollectionsViewStateProvider());
        sViewStateProviders.put(CollectionsPresenter.class, new CollectionsDialogViewStateProvider());
        sViewStateProviders.put(MeaningPresenter.class, new MeaningViewStateProvider());
        sViewStateProviders.put(LoginPresenter.class, new LoginViewStateProvider());
        sViewStateProviders.put(MainPresenter.class, new MainViewStateProvider());
        sViewStateProviders.put(PasswordRestorePresenter.class, new PasswordRestoreViewStateProvider());
        sViewStateProviders.put(RegistrationPresenter.class, new RegistrationViewStateProvider());
        sViewStateProviders.put(SettingsPresenter.class, new SettingsViewStateProvider());
        sViewStateProviders.put(SharedTranslationPresenter.class, new AddSharedTranslationViewStateProvider());
        sViewStateProviders.put(SharedTranslationDetailPresenter.class, new SharedTranslationDetailViewStateProvider());
        sViewStateProviders.put(SharedTranslationListPresenter.class, new SharedTranslationListViewStateProvider());
        sViewStateProviders.put(SplashPresenter.class, new SplashViewStateProvider());
        sViewStateProviders.put(SubscriptionPresenter.class, new SubscriptionViewStateProvider());
        // TrainingPresenter pairs with CollectionTestViewStateProvider and RepeatPresenter with
        // CollectionRepeatViewStateProvider; neither provider name repeats its presenter's name.
        sViewStateProviders.put(TrainingPresenter.class, new CollectionTestViewStateProvider());
        sViewStateProviders.put(RepeatPresenter.class, new CollectionRepeatViewStateProvider());

        // Arrays.asList gives a fixed-size list, so adding or removing a binder through a returned
        // list throws UnsupportedOperationException; a view class with two presenters would need
        // both objects in one asList call.
        sPresenterBinders = new HashMap<>();
        // The two maps are filled independently: nothing checks that a view class here has its
        // presenter's provider above, and a missing entry shows only as a null lookup at run time.
        sPresenterBinders.put(NewArticleActivity.class, Arrays.<Object>asList(new NewArticlePresenterBinder()));
        // Five of these entries hold objects named PresenterProvider rather than PresenterBinder:
        // ArticleSearch, VerbTasrif, ArticleDetail, Main and Settings. List<Object> accepts
        // either, so the type each must have is settled where the list is read, not here.
        sPresenterBinders.put(ArticleSearchFragment.class, Arrays.<Object>asList(new ArticleSearchPresenterProvider()));
        sPresenterBinders.put(VerbTasrifActivity.class, Arrays.<Object>asList(new VerbTasrifPresenterProvider()));
        sPresenterBinders.put(ArticleDetailActivity.class, Arrays.<Object>asList(new ArticleDetailPresenterProvider()));
        sPresenterBinders.put(DonateActivity.class, Arrays.<Object>asList(new DonatePresenterBinder()));
        sPresenterBinders.put(CollectionArchiveActivity.class, Arrays.<Object>asList(new CollectionArchivePresenterBinder()));
        sPresenterBinders.put(FavoriteArticlesFragment.class, Arrays.<Object>asList(new FavoriteArticlesPresenterBinder()));
        // CollectionsFragment and CollectionsDialog have near names and different binders; each
        // binder is keyed by the exact view class it belongs to.
        sPresenterBinders.put(CollectionsFragment.class, Arrays.<Object>asList(new CollectionsPresenterBinder()));
        sPresenterBinders.put(CollectionsDialog.class, Arrays.<Object>asList(new CollectionsDialogPresenterBinder()));
        sPresenterBinders.put(MeaningDialog.class, Arrays.<Object>asList(new MeaningPresenterBinder()));
        sPresenterBinders.put(LoginActivity.class, Arrays.<Object>asList(new LoginPresenterBinder()));
        sPresenterBinders.put(MainActivity.class, Arrays.<Object>asList(new MainPresenterProvider()));
        sPresenterBinders.put(PasswordRestoreActivity.class, Arrays.<Object>asList(new PasswordRestorePresenterBinder()));
        sPresenterBinders.put(RegistrationActivity.class, Arrays.<Object>asList(new RegistrationPresenterBinder()));
        sPresenterBinders.put(SettingsActivity.class, Arrays.<Object>asList(new SettingsPresenterProvider()));
        sPresenterBinders.put(AddUpdateSharedTranslationActivity.class, Arrays.<Object>asList(new AddSharedTranslationPresenterBinder()));
        sPresenterBinders.put(SharedTranslationDetailActivity.class, Arrays.<Object>asList(new SharedTranslationDetailPresenterBinder()));
        sPresenterBinders.put(SharedTranslationListActivity.class, Arrays.<Object>asList(new SharedTranslationListPresenterBinder()));
        sPresenterBinders.put(SplashActivity.class, Arrays.<Object>asList(new SplashPresenterBinder()));
        sPresenterBinders.put(SubscriptionPurchaseActivity.class, Arrays.<Object>asList(new SubscriptionPurchasePresenterBinder()));
        sPresenterBinders.put(CollectionTestFragment.class, Arrays.<Object>asList(new CollectionTestPresenterBinder()));
        // The 22 view classes here match the 22 presenter classes above in count, with one binder
        // per view.
        sPresenterBinders.put(RepeatFragment.class, Arrays.<Object>asList(new CollectionRepeatPresenterBinder()));

        // One instance of each of the four strategies is created here and kept, so every caller of
        // getStrategy for the same class receives the same object.
        sStrategies = new HashMap<>();
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        sStrategies.put(SkipStrategy.class, new SkipStrategy());
    }

    /**
     * A new view state for the presenter class, or null when none is registered for it.
     */
    public static Object getViewState(Class<?> presenterClass) {
        // The cast assumes every value in sViewStateProviders is a ViewStateProvider; a value of
        // another type would pass the put above and fail here with ClassCastException.
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        if (viewStateProvider == null) {
            return null;
        }
        // Whatever the provider returns for this call is passed straight back; this method caches
        // nothing.
        return viewStateProvider.getViewState();
    }

    /**
     * The binders registered for exactly this class; MvpProcessor itself walks up the superclasses.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        // The returned list is the stored one, so any change made through it would show in later
        // lookups; null means no binders for this exact class.
        return sPresenterBinders.get(delegated);
    }

    /**
     * The shared instance of the strategy class, or null, in which case ViewCommands creates one.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        // Example: getStrategy(SkipStrategy.class) returns the SkipStrategy made in the static
        // block, while a strategy class not among the four gets null.
        return sStrategies.get(strategyClass);
    }
}
