package io.arabic.dictionary.ui.screen.addarticle;

import io.arabic.dictionary.data.UserRepository;
import io.arabic.dictionary.data.api.ApiService;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao;

/**
 * Writes straight into AddArticlePresenter fields without null checks, replacing any earlier
 * value.
 */
public final class NewArticlePresenterInjector {
    public static void injectRouter(final AddArticlePresenter target,
        final NewArticleValidator router) {
        // Stores into newArticleValidator despite the router name.
        target.newArticleValidator = router;
    }

    public static void injectArticleDao(final AddArticlePresenter target,
        final ArticleDatabase dao) {
        target.articleDatabase = dao;
    }

    public static void injectWordDao(final AddArticlePresenter target, final NewArticleSuggestionDao dao) {
        // Stores into newArticleSuggestionDao, whatever the method name says.
        target.newArticleSuggestionDao = dao;
    }

    public static void injectApiService(final AddArticlePresenter target,
        final ApiService service) {
        target.apiService = service;
    }

    public static void injectDataManager(final AddArticlePresenter target,
        final UserRepository dataManager) {
        target.repository = dataManager;
    }
}
