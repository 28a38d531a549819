/*
 * Builds the app's object graph. A builder collects the modules, and the private constructor runs
 * initialize once to store them and create the provider chain. Each public inject method then
 * passes a target object to a private method that sets the target's collaborators through that
 * target's injector class. Long-lived objects sit behind DoubleCheck providers, so each is built
 * at most once per component, on its first get(): the App, user database, preferences, Gson, HTTP
 * client, Retrofit, ApiService and FavoriteSyncManager. Everything else comes from private getters
 * that call the module methods again on every request. Those getters read fields set in
 * initialize, so they only work after construction.
 */
package io.arabic.dictionary.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.arabic.dictionary.App;
import io.arabic.dictionary.data.TasrifRepository;
import io.arabic.dictionary.data.SharedTranslationRepository;
import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.FavoriteSyncManager;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.SuggestionRepository;
import io.arabic.dictionary.data.UserRepository;
import io.arabic.dictionary.data.api.ApiService;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.ArticleHighlighter;
import io.arabic.dictionary.data.db.SearchSuggestionDao;
import io.arabic.dictionary.data.db.UserDatabase;
import io.arabic.dictionary.data.db.dao.CollectionDao;
import io.arabic.dictionary.data.db.dao.FavoriteDao;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao;
import io.arabic.dictionary.data.db.dao.ProfileDao;
import io.arabic.dictionary.data.mapper.ArticleMapper;
import io.arabic.dictionary.receiver.DailyNotificationReceiver;
import io.arabic.dictionary.receiver.DailyNotificationReceiver_MembersInjector;
import io.arabic.dictionary.receiver.TrainingNotificationReceiver;
import io.arabic.dictionary.receiver.TrainingNotificationReceiver_MembersInjector;
import io.arabic.dictionary.ui.screen.addarticle.AddArticlePresenter;
import io.arabic.dictionary.ui.screen.addarticle.NewArticlePresenterInjector;
import io.arabic.dictionary.ui.screen.addarticle.NewArticleValidator;
import io.arabic.dictionary.ui.screen.article.ArticlePresenter;
import io.arabic.dictionary.ui.screen.article.ArticleSearchPresenterInjector;
import io.arabic.dictionary.ui.screen.conjugation.ConjugationPresenter;
import io.arabic.dictionary.ui.screen.conjugation.VerbTasrifInjector;
import io.arabic.dictionary.ui.screen.detail.ArticleDetailInjector;
import io.arabic.dictionary.ui.screen.detail.DetailPresenter;
import io.arabic.dictionary.ui.screen.donate.DonatePresenter;
import io.arabic.dictionary.ui.screen.donate.DonatePresenterInjector;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchivePresenterInjector;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchivePresenter;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlePresenter;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlesPresenterInjector;
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsDialogPresenterInjector;
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsPresenter;
import io.arabic.dictionary.ui.screen.favorite.collections.CollectionsPresenterInjector;
import io.arabic.dictionary.ui.screen.favorite.collections.FavoritePresenter;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningPresenterInjector;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningPresenter;
import io.arabic.dictionary.ui.screen.login.LoginPresenterInjector;
import io.arabic.dictionary.ui.screen.login.LoginPresenter;
import io.arabic.dictionary.ui.screen.main.MainPresenterInjector;
import io.arabic.dictionary.ui.screen.main.MainPresenter;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestorePresenterInjector;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestorePresenter;
import io.arabic.dictionary.ui.screen.registration.RegistrationActivity;
import io.arabic.dictionary.ui.screen.registration.RegistrationActivityInjector;
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenter;
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenterInjector;
import io.arabic.dictionary.ui.screen.settings.SettingsPresenterInjector;
import io.arabic.dictionary.ui.screen.settings.SettingsPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddSharedTranslationPresenterInjector;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.SharedTranslationPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailPresenterInjector;
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListPresenterInjector;
import io.arabic.dictionary.ui.screen.splash.SplashPresenter;
import io.arabic.dictionary.ui.screen.splash.SplashPresenterInjector;
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPresenter;
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPresenterInjector;
import io.arabic.dictionary.ui.screen.training.CollectionTrainingActivity;
import io.arabic.dictionary.ui.screen.training.repeat.CollectionRepeatPresenterInjector;
import io.arabic.dictionary.ui.screen.training.repeat.RepeatPresenter;
import io.arabic.dictionary.ui.screen.training.quiz.CollectionTestPresenterInjector;
import io.arabic.dictionary.ui.screen.training.quiz.TrainingPresenter;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. Its constructor is private, so instances come only from
 * Builder.build().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The module fields are copied from the builder in initialize. build() replaces every unset
   * module with a default instance before constructing the component, so the getters never see a
   * null module here.
   */
  private RepositoryModule repositoryModule;

  private DatabaseModule databaseModule;

  /**
   * Cached App. Every consumer gets this same object: the user database, Retrofit, getDatabase()
   * and getNewArticleValidator().
   */
  private Provider<App> appProvider;

  /**
   * One cached UserDatabase. It backs every DAO getter and both DAO factories, so all DAOs in this
   * component sit on the same database instance.
   */
  private Provider<UserDatabase> userDatabaseProvider;

  private UtilModule utilModule;

  private Provider<SharedPreferences> preferencesProvider;

  /**
   * Cached Gson, shared by the HTTP client, Retrofit and SettingsPresenter.
   */
  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * One ApiService per component, built from the cached Retrofit. Every getter and inject method
   * that needs network access reads it from here.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * These four factories are not wrapped in DoubleCheck, so each get() asks the module again. In
   * this class they are read only when initialize builds favoriteSyncManagerProvider; the inject
   * methods use the private getters instead.
   */
  private CollectionsDaoFactory collectionsDaoProvider;

  private FavoriteDaoFactory favoriteDaoProvider;

  private FavoriteJsonMapperFactory favoriteJsonMapperProvider;

  /**
   * Used only by the sync manager. The login, donate and subscription injections call
   * BillingFactory.proxyBilling on utilModule directly.
   */
  private BillingFactory billingProvider;

  /**
   * Cached, so ArticlePresenter, MainPresenter, LoginPresenter and SubscriptionPresenter all
   * receive the same FavoriteSyncManager.
   */
  private Provider<FavoriteSyncManager> favoriteSyncManagerProvider;

  /**
   * Typical use is builder().setAppModule(module).build(). build() throws if no AppModule was set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Requests a normalizer and passes it to the mapper module method. Both module calls happen
   * again on every invocation, because nothing is cached at this level.
   */
  @SuppressWarnings("unchecked")
  private ArticleMapper getArticleMapper() {
    return ProvidesArticleMapperFactory.provideArticleMapper(
        utilModule, ProvidesRegexFactory.provideRegex(utilModule));
  }

  /**
   * Calls provideDatabaseHelper on every call, with the App from appProvider and a newly built
   * mapper. Callers that also use getCollectionRepository() trigger it twice per injection.
   */
  @SuppressWarnings("unchecked")
  private ArticleDatabase getDatabase() {
    return ProvidesDatabaseFactory.provideDatabase(databaseModule, appProvider.get(), getArticleMapper());
  }

  /**
   * Returns an ArticleHighlighter built on its own normalizer request, separate from the one
   * getArticleMapper() makes.
   */
  @SuppressWarnings("unchecked")
  private ArticleHighlighter getArticleHighlighter() {
    return ProvidesArticleHighlighterFactory.provideArticleHighlighter(
        utilModule, ProvidesRegexFactory.provideRegex(utilModule));
  }

  /**
   * Returns a CollectionDao through CollectionsDaoFactory. It reads userDatabaseProvider, the same field
   * that collectionsDaoProvider was built from.
   */
  @SuppressWarnings("unchecked")
  private CollectionDao getCollectionDao() {
    return CollectionsDaoFactory.proxyProvideCollectionsDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Returns a FavoriteDao through FavoriteDaoFactory, from the same userDatabaseProvider that
   * favoriteDaoProvider uses.
   */
  @SuppressWarnings("unchecked")
  private FavoriteDao getFavoriteDao() {
    return FavoriteDaoFactory.proxyProvideFavoriteDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Assembles the repository from parts obtained for this call: two DAOs over the shared user
   * database, an article database from getDatabase(), the cached SharedPreferences and a
   * highlighter. One call therefore runs provideDatabaseHelper once and provideRegex twice: once
   * inside getArticleMapper() and once inside getArticleHighlighter().
   */
  @SuppressWarnings("unchecked")
  private CollectionRepository getCollectionRepository() {
    return RepositoryFactory.provideCollectionRepository(
        repositoryModule,
        getFavoriteDao(),
        getCollectionDao(),
        getDatabase(),
        preferencesProvider.get(),
        getArticleHighlighter());
  }

  /**
   * Returns a NewArticleSuggestionDao via NewArticleSuggestionDaoFactory from the user database provider.
   */
  @SuppressWarnings("unchecked")
  private NewArticleSuggestionDao getNewArticleSuggestionDao() {
    // Used by the splash and add-article injections. Each call asks databaseModule again over the
    // one cached UserDatabase.
    return NewArticleSuggestionDaoFactory.proxyProvideNewArticleSuggestionDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Passes the cached App and a normalizer requested for this call. Only injectAddArticle uses
   * this validator.
   */
  @SuppressWarnings("unchecked")
  private NewArticleValidator getNewArticleValidator() {
    return ProvidesNewArticleValidatorFactory.provideNewArticleValidator(
        utilModule, appProvider.get(), ProvidesRegexFactory.provideRegex(utilModule));
  }

  /**
   * Returns an SearchSuggestionDao via SuggestionDaoFactory. It feeds getSuggestionRepository().
   */
  @SuppressWarnings("unchecked")
  private SearchSuggestionDao getSuggestionDao() {
    return SuggestionDaoFactory.proxyProvideSuggestionDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * The SharedPreferences are the cached instance, but the module's providePreferencesManager runs
   * again on each call.
   */
  @SuppressWarnings("unchecked")
  private PreferenceSettings getPreferencesRepository() {
    return SettingsFactory.providePreferencesManager(repositoryModule, preferencesProvider.get());
  }

  /**
   * Builds a SharedTranslationRepository over the ApiService held in apiServiceProvider.
   */
  @SuppressWarnings("unchecked")
  private SharedTranslationRepository getApiRepository() {
    // Used by the three shared-translation injections. Each of them gets its own module call, all
    // over the same cached ApiService.
    return ProvidesRepositoryFactory.provideRepository(repositoryModule, apiServiceProvider.get());
  }

  /**
   * Builds a SuggestionRepository over a SearchSuggestionDao created for this call.
   */
  @SuppressWarnings("unchecked")
  private SuggestionRepository getSuggestionRepository() {
    return SuggestionRepositoryFactory.provideSuggestionRepository(repositoryModule, getSuggestionDao());
  }

  /**
   * Builds a TasrifRepository that needs both the ApiService and a normalizer. Both the detail and
   * conjugation injections use it.
   */
  @SuppressWarnings("unchecked")
  private TasrifRepository getDetailRepository() {
    return ProvidesDetailRepositoryFactory.provideDetailRepository(
        repositoryModule, apiServiceProvider.get(), ProvidesRegexFactory.provideRegex(utilModule));
  }

  /**
   * Returns a ProfileDao via ProfileDaoFactory. Only getUserRepository() uses it.
   */
  @SuppressWarnings("unchecked")
  private ProfileDao getProfileDao() {
    return ProfileDaoFactory.proxyProvideProfileDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Builds a UserRepository that combines the ApiService, a new ProfileDao and SharedPreferences.
   * Eight inject methods call this.
   */
  @SuppressWarnings("unchecked")
  private UserRepository getUserRepository() {
    return ProvidesProfileRepositoryFactory.provideProfileRepository(
        repositoryModule, apiServiceProvider.get(), getProfileDao(), preferencesProvider.get());
  }

  /**
   * Private, so the only way in is Builder.build(), which fills in default modules first.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters. Each create call receives the current value of the provider fields passed to
   * it, so a field must be assigned before any factory that takes it. Moving a line below its
   * first user would pass null into that factory. The dependency chain runs App, user database,
   * preferences, Gson, HTTP client, Retrofit, ApiService, then the sync manager.
   */
  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    this.repositoryModule = builder.repositoryModule;
    this.databaseModule = builder.databaseModule;
    // DoubleCheck makes the first get() build the App and every later get() return that same
    // object.
    this.appProvider = DoubleCheck.provider(AppFactory.create(builder.appModule));
    // Receives appProvider itself, so it must be assigned after appProvider.
    this.userDatabaseProvider =
        DoubleCheck.provider(UserDatabaseFactory.create(builder.databaseModule, appProvider));
    this.utilModule = builder.utilModule;
    // preferencesProvider must exist before okHttpClientProvider and favoriteSyncManagerProvider are
    // created.
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.appModule));
    // Created before the HTTP client and Retrofit, which both receive gsonProvider.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    this.okHttpClientProvider =
        DoubleCheck.provider(
            HttpClientFactory.create(
                builder.networkModule, gsonProvider, this.preferencesProvider));
    // Takes appProvider, okHttpClientProvider and gsonProvider, so all three must already be
    // assigned above.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.networkModule, appProvider, okHttpClientProvider, gsonProvider));
    // apiServiceProvider is the root for getApiRepository, getDetailRepository,
    // getUserRepository and favoriteSyncManagerProvider.
    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, retrofitProvider));
    // Plain factories over the cached user database. Without DoubleCheck, every get() asks
    // databaseModule again.
    this.collectionsDaoProvider = CollectionsDaoFactory.create(this.databaseModule, userDatabaseProvider);
    this.favoriteDaoProvider = FavoriteDaoFactory.create(this.databaseModule, userDatabaseProvider);
    // Both factories hold utilModule, which must be copied from the builder before this line runs.
    this.favoriteJsonMapperProvider = FavoriteJsonMapperFactory.create(utilModule);
    this.billingProvider = BillingFactory.create(utilModule);
    // Comes last because it consumes apiServiceProvider, both DAO factories, the mapper and
    // billing factories, and preferencesProvider. The DoubleCheck wrapper means there is one
    // FavoriteSyncManager per component.
    this.favoriteSyncManagerProvider =
        DoubleCheck.provider(
            ProvideDataRepositoryFactory.create(
                repositoryModule,
                apiServiceProvider,
                collectionsDaoProvider,
                favoriteDaoProvider,
                favoriteJsonMapperProvider,
                preferencesProvider,
                billingProvider));
  }

  /**
   * Each public inject forwards to a private method that returns the same instance it received.
   * That return value is discarded here.
   */
  @Override
  public void inject(ArticlePresenter instance) {
    injectArticle(instance);
  }

  @Override
  public void inject(DetailPresenter instance) {
    injectDetail(instance);
  }

  @Override
  public void inject(FavoritePresenter instance) {
    injectFavoritePresenter(instance);
  }

  @Override
  public void inject(MainPresenter instance) {
    injectMain(instance);
  }

  @Override
  public void inject(FavoriteArticlePresenter instance) {
    injectFavoriteArticle(instance);
  }

  @Override
  public void inject(RepeatPresenter instance) {
    injectRepeat(instance);
  }

  @Override
  public void inject(TrainingPresenter instance) {
    injectTraining(instance);
  }

  @Override
  public void inject(LoginPresenter instance) {
    injectLogin(instance);
  }

  @Override
  public void inject(TrainingNotificationReceiver instance) {
    injectTrainingReceiver(instance);
  }

  @Override
  public void inject(DailyNotificationReceiver instance) {
    injectDailyReceiver(instance);
  }

  @Override
  public void inject(RegistrationActivity instance) {
    injectRegistration(instance);
  }

  @Override
  public void inject(RegistrationPresenter instance) {
    injectRegistrationPresenter(instance);
  }

  @Override
  public void inject(SharedTranslationListPresenter instance) {
    injectSharedTranslationList(instance);
  }

  @Override
  public void inject(SharedTranslationDetailPresenter instance) {
    injectSharedTranslationDetail(instance);
  }

  @Override
  public void inject(SharedTranslationPresenter instance) {
    injectAddSharedTranslation(instance);
  }

  @Override
  public void inject(CollectionsPresenter instance) {
    injectCollections(instance);
  }

  @Override
  public void inject(CollectionArchivePresenter instance) {
    injectCollectionArchive(instance);
  }

  @Override
  public void inject(SplashPresenter instance) {
    injectSplash(instance);
  }

  @Override
  public void inject(MeaningPresenter instance) {
    injectMeaning(instance);
  }

  @Override
  public void inject(ConjugationPresenter instance) {
    injectConjugation(instance);
  }

  @Override
  public void inject(CollectionTrainingActivity instance) {
    // Nothing to inject.
  }

  @Override
  public void inject(SettingsPresenter presenter) {
    injectSettings(presenter);
  }

  @Override
  public void inject(AddArticlePresenter presenter) {
    injectAddArticle(presenter);
  }

  @Override
  public void inject(DonatePresenter presenter) {
    injectDonate(presenter);
  }

  @Override
  public void inject(SubscriptionPresenter presenter) {
    injectSubscription(presenter);
  }

  @Override
  public void inject(PasswordRestorePresenter presenter) {
    injectPasswordRestore(presenter);
  }

  /**
   * Sets six dependencies. getDatabase() runs both directly and inside getCollectionRepository(), so
   * provideDatabaseHelper is called twice for one presenter.
   */
  @SuppressWarnings("unchecked")
  private ArticlePresenter injectArticle(ArticlePresenter instance) {
    // For one ArticlePresenter, provideRegex runs four times: in the mapper inside
    // getCollectionRepository(), in that call's highlighter, in the mapper of the direct
    // getDatabase() call, and in the direct getArticleHighlighter() call. The component does
    // nothing to make these normalizers the same object.
    ArticleSearchPresenterInjector.injectSuggestionRepository(instance, getSuggestionRepository());
    ArticleSearchPresenterInjector.injectFavoriteRepository(instance, getCollectionRepository());
    ArticleSearchPresenterInjector.injectArticleDatabase(instance, getDatabase());
    ArticleSearchPresenterInjector.injectSettingsRepository(instance, getPreferencesRepository());
    // The sync manager comes from the favoriteSyncManagerProvider field, not from a per-call getter.
    ArticleSearchPresenterInjector.injectFavoriteSyncManager(instance, this.favoriteSyncManagerProvider.get());
    ArticleSearchPresenterInjector.injectSpannableBuilder(instance, getArticleHighlighter());
    return instance;
  }

  /**
   * provideDatabaseHelper again runs twice here, via getCollectionRepository() and getDatabase(). The
   * normalizer is requested separately from the ones inside those getters.
   */
  @SuppressWarnings("unchecked")
  private DetailPresenter injectDetail(DetailPresenter instance) {
    // For one DetailPresenter, provideRegex runs six times: twice in getCollectionRepository(),
    // then once each in getDatabase(), getDetailRepository(), the direct normalizer request and
    // getArticleHighlighter().
    ArticleDetailInjector.injectFavoriteRepository(instance, getCollectionRepository());
    ArticleDetailInjector.injectArticleDatabase(instance, getDatabase());
    // The tasrif repository wraps the cached ApiService, the same one the sync manager and user
    // repositories use.
    ArticleDetailInjector.injectTasrifRepository(instance, getDetailRepository());
    ArticleDetailInjector.injectSettingsRepository(instance, getPreferencesRepository());
    ArticleDetailInjector.injectArabicTextNormalizer(
        instance, ProvidesRegexFactory.provideRegex(utilModule));
    ArticleDetailInjector.injectSpannableBuilder(instance, getArticleHighlighter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private FavoritePresenter injectFavoritePresenter(FavoritePresenter instance) {
    CollectionsPresenterInjector.injectRepository(instance, getCollectionRepository());
    CollectionsPresenterInjector.injectSettingsRepository(instance, getPreferencesRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MainPresenter injectMain(MainPresenter instance) {
    // The UserRepository is assembled for this call, but the ApiService and SharedPreferences
    // inside it are the cached instances shared with the sync manager.
    MainPresenterInjector.injectUserProfileRepository(instance, getUserRepository());
    MainPresenterInjector.injectSettingsRepository(instance, getPreferencesRepository());
    MainPresenterInjector.injectFavoriteSyncManager(instance, favoriteSyncManagerProvider.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private FavoriteArticlePresenter injectFavoriteArticle(FavoriteArticlePresenter instance) {
    FavoriteArticlesPresenterInjector.injectFavoriteRepository(instance, getCollectionRepository());
    FavoriteArticlesPresenterInjector.injectSettingsRepository(instance, getPreferencesRepository());
    FavoriteArticlesPresenterInjector.injectSpannableBuilder(instance, getArticleHighlighter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RepeatPresenter injectRepeat(RepeatPresenter instance) {
    // Needs no getDatabase() call of its own, so provideDatabaseHelper runs once, inside
    // getCollectionRepository().
    CollectionRepeatPresenterInjector.injectFavoriteRepository(instance, getCollectionRepository());
    CollectionRepeatPresenterInjector.injectArticleSpannableBuilder(instance, getArticleHighlighter());
    CollectionRepeatPresenterInjector.injectSettingsRepository(instance, getPreferencesRepository());
    return instance;
  }

  /**
   * Like injectRepeat, but this presenter also gets its own normalizer through injectArabicTextNormalizer.
   */
  @SuppressWarnings("unchecked")
  private TrainingPresenter injectTraining(TrainingPresenter instance) {
    CollectionTestPresenterInjector.injectFavoriteRepository(instance, getCollectionRepository());
    CollectionTestPresenterInjector.injectArticleSpannableBuilder(instance, getArticleHighlighter());
    CollectionTestPresenterInjector.injectArabicTextNormalizer(
        instance, ProvidesRegexFactory.provideRegex(utilModule));
    CollectionTestPresenterInjector.injectSettingsRepository(instance, getPreferencesRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private LoginPresenter injectLogin(LoginPresenter instance) {
    // The profile repository and the sync manager both end up on the same cached ApiService.
    LoginPresenterInjector.injectUserProfileRepository(instance, getUserRepository());
    LoginPresenterInjector.injectFavoriteSyncManager(instance, favoriteSyncManagerProvider.get());
    // The BillingRepository is requested straight from utilModule rather than through
    // billingProvider, so provideBilling is called separately from the call made for
    // favoriteSyncManagerProvider.
    LoginPresenterInjector.injectCoroutineBilling(instance, BillingFactory.proxyBilling(utilModule));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private TrainingNotificationReceiver injectTrainingReceiver(TrainingNotificationReceiver instance) {
    // The receiver gets only a collection repository, which still calls provideDatabaseHelper once
    // through getDatabase().
    TrainingNotificationReceiver_MembersInjector.injectFavoriteRepository(
        instance, getCollectionRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private DailyNotificationReceiver injectDailyReceiver(DailyNotificationReceiver instance) {
    // Needs only the preferences wrapper, so injecting this receiver touches no database or
    // network getter.
    DailyNotificationReceiver_MembersInjector.injectSettingsRepository(
        instance, getPreferencesRepository());
    return instance;
  }

  /**
   * The activity gets the AuthErrorMessages returned by provideAuthErrorMessages.
   */
  @SuppressWarnings("unchecked")
  private RegistrationActivity injectRegistration(RegistrationActivity instance) {
    RegistrationActivityInjector.injectRegistrationErrorMapper(
        instance, ProvidesAuthErrorMessagesFactory.provideAuthErrorMessages(utilModule));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
    RegistrationPresenterInjector.injectUserProfileRepository(instance, getUserRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SharedTranslationListPresenter injectSharedTranslationList(
      SharedTranslationListPresenter instance) {
    // Both repositories wrap the cached ApiService. The UserRepository also gets a ProfileDao over
    // the shared user database.
    SharedTranslationListPresenterInjector.injectTranslationRepository(
        instance, getApiRepository());
    SharedTranslationListPresenterInjector.injectUserProfileRepository(
        instance, getUserRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SharedTranslationDetailPresenter injectSharedTranslationDetail(
      SharedTranslationDetailPresenter instance) {
    SharedTranslationDetailPresenterInjector.injectSharedTranslationRepository(instance, getApiRepository());
    SharedTranslationDetailPresenterInjector.injectProfileRepository(instance, getUserRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SharedTranslationPresenter injectAddSharedTranslation(SharedTranslationPresenter instance) {
    AddSharedTranslationPresenterInjector.injectTranslationRepository(instance, getApiRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CollectionsPresenter injectCollections(CollectionsPresenter instance) {
    // Needs only the collection repository, so one injection costs one provideDatabaseHelper call
    // and two provideRegex calls.
    CollectionsDialogPresenterInjector.injectFavoriteRepository(instance, getCollectionRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CollectionArchivePresenter injectCollectionArchive(CollectionArchivePresenter instance) {
    CollectionArchivePresenterInjector.injectRepository(instance, getCollectionRepository());
    return instance;
  }

  /**
   * Splash receives the most collaborators. getDatabase() again runs twice through
   * getCollectionRepository().
   */
  @SuppressWarnings("unchecked")
  private SplashPresenter injectSplash(SplashPresenter instance) {
    SplashPresenterInjector.injectUserRepository(instance, getUserRepository());
    SplashPresenterInjector.injectArticleDatabase(instance, getDatabase());
    // AddArticlePresenter also receives a NewArticleSuggestionDao. Each comes from a separate
    // module call over the one cached UserDatabase.
    SplashPresenterInjector.injectRecentDao(instance, getNewArticleSuggestionDao());
    SplashPresenterInjector.injectSettings(instance, getPreferencesRepository());
    SplashPresenterInjector.injectRepository(instance, getCollectionRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MeaningPresenter injectMeaning(MeaningPresenter instance) {
    // Here getDatabase() runs first and the repository then makes its own call, so
    // provideDatabaseHelper runs twice for one MeaningPresenter.
    MeaningPresenterInjector.injectArticleDatabase(instance, getDatabase());
    MeaningPresenterInjector.injectFavoriteRepository(instance, getCollectionRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private ConjugationPresenter injectConjugation(ConjugationPresenter instance) {
    // Needs no collection repository, so provideDatabaseHelper runs once here. provideRegex runs
    // twice: once for the tasrif repository and once for the mapper.
    VerbTasrifInjector.injectTasrifRepository(instance, getDetailRepository());
    VerbTasrifInjector.injectArticleDatabase(instance, getDatabase());
    return instance;
  }

  /**
   * Gson comes from the gsonProvider field.
   */
  @SuppressWarnings("unchecked")
  private SettingsPresenter injectSettings(SettingsPresenter instance) {
    SettingsPresenterInjector.injectSettingsRepository(instance, getPreferencesRepository());
    SettingsPresenterInjector.injectFavoriteRepository(instance, getCollectionRepository());
    // The presenter receives the same Gson that the HTTP client and Retrofit were built with.
    SettingsPresenterInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Mixes per-call objects (validator, database, NewArticleSuggestionDao, UserRepository) with the ApiService
   * from its provider field.
   */
  @SuppressWarnings("unchecked")
  private AddArticlePresenter injectAddArticle(AddArticlePresenter instance) {
    // The validator and the database both receive the App from appProvider, so they hold the same
    // App. provideRegex runs twice: once for the validator and once in the mapper.
    NewArticlePresenterInjector.injectNewArticleValidator(instance, getNewArticleValidator());
    NewArticlePresenterInjector.injectArticleDatabase(instance, getDatabase());
    NewArticlePresenterInjector.injectNewArticleSuggestionDao(instance, getNewArticleSuggestionDao());
    NewArticlePresenterInjector.injectApiService(instance, apiServiceProvider.get());
    NewArticlePresenterInjector.injectRepository(instance, getUserRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private DonatePresenter injectDonate(DonatePresenter instance) {
    // Billing is requested directly from utilModule on each injection, not through
    // billingProvider.
    DonatePresenterInjector.injectCoroutineBilling(
        instance, BillingFactory.proxyBilling(utilModule));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SubscriptionPresenter injectSubscription(SubscriptionPresenter instance) {
    // Billing is requested again from utilModule, as for DonatePresenter. The ApiService and the
    // sync manager are the cached ones shared with the login and main presenters.
    SubscriptionPresenterInjector.injectCoroutineBilling(
        instance, BillingFactory.proxyBilling(utilModule));
    SubscriptionPresenterInjector.injectApiService(instance, apiServiceProvider.get());
    SubscriptionPresenterInjector.injectUserProfileRepository(
        instance, getUserRepository());
    SubscriptionPresenterInjector.injectFavoriteSyncManager(
        instance, favoriteSyncManagerProvider.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private PasswordRestorePresenter injectPasswordRestore(PasswordRestorePresenter instance) {
    PasswordRestorePresenterInjector.injectUserProfileRepository(instance, getUserRepository());
    return instance;
  }

  /**
   * Only appModule and databaseModule have setters. The repository, util and network modules are
   * always default instances created in build().
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private DatabaseModule databaseModule;

    private AppModule appModule;

    private UtilModule utilModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Example: builder().setAppModule(m).build() keeps m, stores new DatabaseModule,
     * RepositoryModule, UtilModule and NetworkModule instances in the builder, then constructs the
     * component. Without setAppModule it throws IllegalStateException naming AppModule. Because
     * the defaults are written into the builder's fields, a second build() reuses those modules
     * but gets a new component with fresh caches.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Checks the module is not null before storing it. A second call replaces the first value.
     */
    public Builder setAppModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Rejects null by making checkNotNull throw NullPointerException; the null is not left for
     * build() to replace. To get the default module, skip this call.
     */
    public Builder setDatabaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      this.databaseModule = databaseModule;
      return this;
    }
  }
}
