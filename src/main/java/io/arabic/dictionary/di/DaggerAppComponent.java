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
import io.arabic.dictionary.ui.screen.donate.DonatePresenterSetters;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchiveInjector;
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchivePresenter;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlePresenter;
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlesInjector;
import io.arabic.dictionary.ui.screen.favorite.collections2.CollectionsFieldSetter;
import io.arabic.dictionary.ui.screen.favorite.collections2.CollectionsPresenter;
import io.arabic.dictionary.ui.screen.favorite.collections.CollectionsPresenterSetters;
import io.arabic.dictionary.ui.screen.favorite.collections.FavoritePresenter;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.CustomMeaningsFieldSetter;
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningPresenter;
import io.arabic.dictionary.ui.screen.login.LoginFieldSetter;
import io.arabic.dictionary.ui.screen.login.LoginPresenter;
import io.arabic.dictionary.ui.screen.main.MainFieldSetter;
import io.arabic.dictionary.ui.screen.main.MainPresenter;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestoreDataInjector;
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestorePresenter;
import io.arabic.dictionary.ui.screen.registration.RegistrationActivity;
import io.arabic.dictionary.ui.screen.registration.RegistrationDataInjector;
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenter;
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenterInjector;
import io.arabic.dictionary.ui.screen.settings.SettingsDataInjector;
import io.arabic.dictionary.ui.screen.settings.SettingsPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddSharedTranslationPresenterFields;
import io.arabic.dictionary.ui.screen.sharedtranslation.create.SharedTranslationPresenter;
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailFields;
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
import io.arabic.dictionary.ui.screen.training.quiz.SessionPresenterInjector;
import io.arabic.dictionary.ui.screen.training.quiz.TrainingPresenter;

import retrofit2.Retrofit;

/**
 * Object graph for the app. It builds dependencies from five modules and pushes them into
 * presenters and receivers through the static setter classes. Most dependencies are rebuilt by a
 * new module call each time a getter runs. Only the provider fields assigned in initialize are
 * created once and reused across injections.
 */
public final class DaggerAppComponent implements ComponentInjector {
  private RepositoryModule repositoryModule;

  private DatabaseModule databaseModule;

  /**
   * Provider fields are assigned once in initialize, in dependency order. The getters and inject
   * methods below only read them.
   */
  private Provider<App> appProvider;

  private Provider<UserDatabase> userDatabaseProvider;

  private UtilModule dataModule;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * These four are kept as their concrete factory types and are only passed on to
   * ProvideDataRepositoryFactory.create.
   */
  private WordDaoFactory translationDaoProvider;

  private ArticleDaoFactory articleDaoProvider;

  private RemoteSourceProxyFactory remoteSourceProvider;

  private DictionaryProxyFactory dictionaryProvider;

  private Provider<FavoriteSyncManager> repositoryProvider;

  /**
   * The constructor is private, so Builder.build() is the only way to obtain a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds an ArticleMapper around a newly requested ArabicTextNormalizer. Nothing here caches the
   * result, so every caller, getDatabase() included, triggers new module calls.
   */
  @SuppressWarnings("unchecked")
  private ArticleMapper getDataSource() {
    return ProvidesLocalSourceFactory.provideLocalSource(
        dataModule, ProvidesDataSourceFactory.provideDataSource(dataModule));
  }

  /**
   * Calls provideDatabaseHelper on every call, with the App from appProvider and a newly built
   * mapper. Callers that also use getRepository() trigger it twice per injection.
   */
  @SuppressWarnings("unchecked")
  private ArticleDatabase getDatabase() {
    return ProvidesDatabaseFactory.provideDatabase(databaseModule, appProvider.get(), getDataSource());
  }

  /**
   * Returns an ArticleHighlighter built on its own normalizer request, separate from the one
   * getDataSource() makes.
   */
  @SuppressWarnings("unchecked")
  private ArticleHighlighter getDao() {
    return ProvidesDaoFactory.provideDao(
        dataModule, ProvidesDataSourceFactory.provideDataSource(dataModule));
  }

  /**
   * Returns a CollectionDao through WordDaoFactory. It reads userDatabaseProvider, the same field
   * that translationDaoProvider was built from.
   */
  @SuppressWarnings("unchecked")
  private CollectionDao getTranslationDao() {
    return WordDaoFactory.proxyProvideWordDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Returns a FavoriteDao through ArticleDaoFactory, from the same userDatabaseProvider that
   * articleDaoProvider uses.
   */
  @SuppressWarnings("unchecked")
  private FavoriteDao getArticleDao() {
    return ArticleDaoFactory.proxyProvideArticleDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Assembles a CollectionRepository from five dependencies, rebuilding both DAOs, the
   * ArticleDatabase and the ArticleHighlighter on every call. Two calls mean two full sets of
   * module calls.
   */
  @SuppressWarnings("unchecked")
  private CollectionRepository getRepository() {
    return RepositoryFactory.provideSettingsRepository(
        repositoryModule,
        getArticleDao(),
        getTranslationDao(),
        getDatabase(),
        preferencesProvider.get(),
        getDao());
  }

  /**
   * Returns a NewArticleSuggestionDao via FavoriteDaoFactory from the user database provider.
   */
  @SuppressWarnings("unchecked")
  private NewArticleSuggestionDao getDictionaryDao() {
    return FavoriteDaoFactory.proxyProvideFavoriteDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Builds a NewArticleValidator from the App and a new normalizer. Only injectAddArticle uses it.
   */
  @SuppressWarnings("unchecked")
  private NewArticleValidator getAddArticlePresenter() {
    return ProvidesAddArticlePresenterFactory.provideAddArticlePresenter(
        dataModule, appProvider.get(), ProvidesDataSourceFactory.provideDataSource(dataModule));
  }

  /**
   * Returns a SearchSuggestionDao via SettingsDaoFactory. It feeds getSyncRepository().
   */
  @SuppressWarnings("unchecked")
  private SearchSuggestionDao getFavoriteDao() {
    return SettingsDaoFactory.proxyProvideSettingsDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Builds PreferenceSettings over the preferencesProvider field. It is rebuilt on each call, and
   * several inject methods call it once each.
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
    return ProvidesRepositoryFactory.provideRepository(repositoryModule, apiServiceProvider.get());
  }

  /**
   * Builds a SuggestionRepository over a SearchSuggestionDao created for this call.
   */
  @SuppressWarnings("unchecked")
  private SuggestionRepository getSyncRepository() {
    return LocalDataSourceFactory.provideLocalDataSource(repositoryModule, getFavoriteDao());
  }

  /**
   * Builds a TasrifRepository that needs both the ApiService and a normalizer. Both the detail and
   * conjugation injections use it.
   */
  @SuppressWarnings("unchecked")
  private TasrifRepository getDetailRepository() {
    return ProvidesDetailRepositoryFactory.provideDetailRepository(
        repositoryModule, apiServiceProvider.get(), ProvidesDataSourceFactory.provideDataSource(dataModule));
  }

  /**
   * Returns a ProfileDao via SearchDaoFactory. Only getSharedTranslationRepository() uses it.
   */
  @SuppressWarnings("unchecked")
  private ProfileDao getWordDao() {
    return SearchDaoFactory.proxyProvideSearchDao(databaseModule, userDatabaseProvider.get());
  }

  /**
   * Builds a UserRepository that combines the ApiService, a new ProfileDao and SharedPreferences.
   * Eight inject methods call this.
   */
  @SuppressWarnings("unchecked")
  private UserRepository getSharedTranslationRepository() {
    return ProvidesSharedTranslationRepositoryFactory.provideSharedTranslationRepository(
        repositoryModule, apiServiceProvider.get(), getWordDao(), preferencesProvider.get());
  }

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters here. Each create call receives the current value of the provider fields passed
   * to it, so a field must be assigned before any later line passes it. For example, moving
   * retrofitProvider above okHttpClientProvider would hand RetrofitFactory a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    // The modules are copied first because the factory creations below read this.databaseModule,
    // and the getters read these fields rather than the builder.
    this.repositoryModule = builder.repositoryModule;
    this.databaseModule = builder.databaseModule;
    // appProvider must come before userDatabaseProvider and retrofitProvider, which both take it.
    this.appProvider = DoubleCheck.provider(AppFactory.create(builder.appModule));
    this.userDatabaseProvider =
        DoubleCheck.provider(UserDatabaseFactory.create(builder.databaseModule, appProvider));
    this.dataModule = builder.dataModule;
    // preferencesProvider must exist before okHttpClientProvider and repositoryProvider are
    // created.
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.appModule));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    // Needs gsonProvider and preferencesProvider, which are both assigned above.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            SharedPreferencesFactory.create(
                builder.networkModule, gsonProvider, this.preferencesProvider));
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.networkModule, appProvider, okHttpClientProvider, gsonProvider));
    // apiServiceProvider is the root for getApiRepository, getDetailRepository,
    // getSharedTranslationRepository and repositoryProvider.
    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, retrofitProvider));
    // Unwrapped factories that only ProvideDataRepositoryFactory below takes.
    this.translationDaoProvider = WordDaoFactory.create(this.databaseModule, userDatabaseProvider);
    this.articleDaoProvider = ArticleDaoFactory.create(this.databaseModule, userDatabaseProvider);
    this.remoteSourceProvider = RemoteSourceProxyFactory.create(dataModule);
    this.dictionaryProvider = DictionaryProxyFactory.create(dataModule);
    // The FavoriteSyncManager provider is built last because it takes six of the providers above.
    // The inject methods read this field instead of rebuilding it.
    this.repositoryProvider =
        DoubleCheck.provider(
            ProvideDataRepositoryFactory.create(
                repositoryModule,
                apiServiceProvider,
                translationDaoProvider,
                articleDaoProvider,
                remoteSourceProvider,
                preferencesProvider,
                dictionaryProvider));
  }

  /**
   * Each inject overload forwards to a private method that sets fields; the returned instance is
   * discarded.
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
   * Sets six dependencies. getDatabase() runs both directly and inside getRepository(), so
   * provideDatabaseHelper is called twice for one presenter.
   */
  @SuppressWarnings("unchecked")
  private ArticlePresenter injectArticle(ArticlePresenter instance) {
    ArticleSearchPresenterInjector.injectRepository(instance, getSyncRepository());
    ArticleSearchPresenterInjector.injectSettings(instance, getRepository());
    ArticleSearchPresenterInjector.injectDatabase(instance, getDatabase());
    ArticleSearchPresenterInjector.injectPreferences(instance, getPreferencesRepository());
    // The history comes from the repositoryProvider field, not from a per-call getter.
    ArticleSearchPresenterInjector.injectHistory(instance, this.repositoryProvider.get());
    ArticleSearchPresenterInjector.injectFavorites(instance, getDao());
    return instance;
  }

  /**
   * provideDatabaseHelper again runs twice here, via getRepository() and getDatabase(). The
   * normalizer is requested separately from the ones inside those getters.
   */
  @SuppressWarnings("unchecked")
  private DetailPresenter injectDetail(DetailPresenter instance) {
    ArticleDetailInjector.injectSettings(instance, getRepository());
    ArticleDetailInjector.injectDatabase(instance, getDatabase());
    ArticleDetailInjector.injectConjugationRepository(instance, getDetailRepository());
    ArticleDetailInjector.injectPreferences(instance, getPreferencesRepository());
    ArticleDetailInjector.injectNormalizer(
        instance, ProvidesDataSourceFactory.provideDataSource(dataModule));
    ArticleDetailInjector.injectFavorites(instance, getDao());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private FavoritePresenter injectFavoritePresenter(FavoritePresenter instance) {
    CollectionsPresenterSetters.setStore(instance, getRepository());
    CollectionsPresenterSetters.setPreferences(instance, getPreferencesRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MainPresenter injectMain(MainPresenter instance) {
    // setPreferences takes the UserRepository here, while setSettings takes the
    // PreferenceSettings.
    MainFieldSetter.setPreferences(instance, getSharedTranslationRepository());
    MainFieldSetter.setSettings(instance, getPreferencesRepository());
    MainFieldSetter.setUserRepository(instance, repositoryProvider.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private FavoriteArticlePresenter injectFavoriteArticle(FavoriteArticlePresenter instance) {
    FavoriteArticlesInjector.injectRepository(instance, getRepository());
    FavoriteArticlesInjector.injectStore(instance, getPreferencesRepository());
    FavoriteArticlesInjector.injectDao(instance, getDao());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RepeatPresenter injectRepeat(RepeatPresenter instance) {
    CollectionRepeatPresenterInjector.setDictionary(instance, getRepository());
    CollectionRepeatPresenterInjector.setDatabase(instance, getDao());
    CollectionRepeatPresenterInjector.setProgressStore(instance, getPreferencesRepository());
    return instance;
  }

  /**
   * Like injectRepeat, but this presenter also gets its own normalizer through setSettings.
   */
  @SuppressWarnings("unchecked")
  private TrainingPresenter injectTraining(TrainingPresenter instance) {
    SessionPresenterInjector.setDictionary(instance, getRepository());
    SessionPresenterInjector.setDatabase(instance, getDao());
    SessionPresenterInjector.setSettings(
        instance, ProvidesDataSourceFactory.provideDataSource(dataModule));
    SessionPresenterInjector.setProgressStore(instance, getPreferencesRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private LoginPresenter injectLogin(LoginPresenter instance) {
    LoginFieldSetter.setPreferences(instance, getSharedTranslationRepository());
    LoginFieldSetter.setUserRepository(instance, repositoryProvider.get());
    // The BillingManager is requested straight from dataModule rather than through
    // dictionaryProvider, so provideBilling is called separately from the call made for
    // repositoryProvider.
    LoginFieldSetter.setThemeManager(instance, DictionaryProxyFactory.proxyDictionary(dataModule));
    return instance;
  }

  /**
   * The CollectionRepository is the only dependency, and it is rebuilt on every inject call.
   */
  @SuppressWarnings("unchecked")
  private TrainingNotificationReceiver injectTrainingReceiver(TrainingNotificationReceiver instance) {
    TrainingNotificationReceiver_MembersInjector.injectFavoriteRepository(
        instance, getRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private DailyNotificationReceiver injectDailyReceiver(DailyNotificationReceiver instance) {
    DailyNotificationReceiver_MembersInjector.injectSettingsRepository(
        instance, getPreferencesRepository());
    return instance;
  }

  /**
   * The activity gets the AuthErrorMessages returned by provideTrainingLogic.
   */
  @SuppressWarnings("unchecked")
  private RegistrationActivity injectRegistration(RegistrationActivity instance) {
    RegistrationDataInjector.setActivityData(
        instance, ProvidesDictionaryStoreFactory.provideDictionaryStore(dataModule));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
    RegistrationPresenterInjector.setPresenterData(instance, getSharedTranslationRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SharedTranslationListPresenter injectSharedTranslationList(
      SharedTranslationListPresenter instance) {
    SharedTranslationListPresenterInjector.injectTranslationRepository(
        instance, getApiRepository());
    SharedTranslationListPresenterInjector.injectPreferences(
        instance, getSharedTranslationRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SharedTranslationDetailPresenter injectSharedTranslationDetail(
      SharedTranslationDetailPresenter instance) {
    SharedTranslationDetailFields.setDataSource(instance, getApiRepository());
    SharedTranslationDetailFields.setUserData(instance, getSharedTranslationRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SharedTranslationPresenter injectAddSharedTranslation(SharedTranslationPresenter instance) {
    AddSharedTranslationPresenterFields.setDataSource(instance, getApiRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CollectionsPresenter injectCollections(CollectionsPresenter instance) {
    CollectionsFieldSetter.setRepository(instance, getRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CollectionArchivePresenter injectCollectionArchive(CollectionArchivePresenter instance) {
    CollectionArchiveInjector.injectRepository(instance, getRepository());
    return instance;
  }

  /**
   * Splash receives the most collaborators. getDatabase() again runs twice through
   * getRepository().
   */
  @SuppressWarnings("unchecked")
  private SplashPresenter injectSplash(SplashPresenter instance) {
    SplashPresenterInjector.injectUserRepository(instance, getSharedTranslationRepository());
    SplashPresenterInjector.injectArticleDatabase(instance, getDatabase());
    SplashPresenterInjector.injectRecentDao(instance, getDictionaryDao());
    SplashPresenterInjector.injectSettings(instance, getPreferencesRepository());
    SplashPresenterInjector.injectRepository(instance, getRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MeaningPresenter injectMeaning(MeaningPresenter instance) {
    CustomMeaningsFieldSetter.setDatabase(instance, getDatabase());
    CustomMeaningsFieldSetter.setRepository(instance, getRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private ConjugationPresenter injectConjugation(ConjugationPresenter instance) {
    VerbTasrifInjector.injectConjugationRepository(instance, getDetailRepository());
    VerbTasrifInjector.injectDatabase(instance, getDatabase());
    return instance;
  }

  /**
   * setRepository takes the PreferenceSettings and setPreferences takes the CollectionRepository.
   * Gson comes from the gsonProvider field.
   */
  @SuppressWarnings("unchecked")
  private SettingsPresenter injectSettings(SettingsPresenter instance) {
    SettingsDataInjector.setRepository(instance, getPreferencesRepository());
    SettingsDataInjector.setPreferences(instance, getRepository());
    SettingsDataInjector.setGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Mixes per-call objects (validator, database, NewArticleSuggestionDao, UserRepository) with the ApiService
   * from its provider field.
   */
  @SuppressWarnings("unchecked")
  private AddArticlePresenter injectAddArticle(AddArticlePresenter instance) {
    NewArticlePresenterInjector.injectRouter(instance, getAddArticlePresenter());
    NewArticlePresenterInjector.injectArticleDao(instance, getDatabase());
    NewArticlePresenterInjector.injectWordDao(instance, getDictionaryDao());
    NewArticlePresenterInjector.injectApiService(instance, apiServiceProvider.get());
    NewArticlePresenterInjector.injectDataManager(instance, getSharedTranslationRepository());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private DonatePresenter injectDonate(DonatePresenter instance) {
    DonatePresenterSetters.setDonateDependency(
        instance, DictionaryProxyFactory.proxyDictionary(dataModule));
    return instance;
  }

  /**
   * Gets both a per-call UserRepository and the FavoriteSyncManager from its provider field.
   * Billing again comes from a direct provideBilling call.
   */
  @SuppressWarnings("unchecked")
  private SubscriptionPresenter injectSubscription(SubscriptionPresenter instance) {
    SubscriptionPresenterInjector.injectBilling(
        instance, DictionaryProxyFactory.proxyDictionary(dataModule));
    SubscriptionPresenterInjector.injectApiService(instance, apiServiceProvider.get());
    SubscriptionPresenterInjector.injectUserRepository(
        instance, getSharedTranslationRepository());
    SubscriptionPresenterInjector.injectFavoriteSyncManager(
        instance, repositoryProvider.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private PasswordRestorePresenter injectPasswordRestore(PasswordRestorePresenter instance) {
    PasswordRestoreDataInjector.setPresenterData(instance, getSharedTranslationRepository());
    return instance;
  }

  /**
   * Only appModule is required. The other four modules fall back to no-argument instances in
   * build().
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private DatabaseModule databaseModule;

    private AppModule appModule;

    private UtilModule dataModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if setAppModule was never called, because appProvider and
     * preferencesProvider both read builder.appModule. Calling build() again returns a new
     * component that reuses the same module objects.
     */
    public ComponentInjector build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (dataModule == null) {
        this.dataModule = new UtilModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Passes the module to d.a.d_2.a before storing it. A second call replaces the first value.
     */
    public Builder setAppModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Replaces the default DatabaseModule that build() would otherwise create.
     */
    public Builder setDatabaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      this.databaseModule = databaseModule;
      return this;
    }
  }
}
