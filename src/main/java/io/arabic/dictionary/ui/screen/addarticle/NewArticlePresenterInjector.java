/*
 * Sets the dependencies of an AddArticlePresenter from outside it: each static method assigns its
 * argument to one field of the presenter, so the methods can run in any order, and a value passed
 * as null is stored as null.
 */
package io.arabic.dictionary.ui.screen.addarticle;

import io.arabic.dictionary.data.UserRepository;
import io.arabic.dictionary.data.api.ApiService;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao;

public final class NewArticlePresenterInjector {
    public static void injectNewArticleValidator(final AddArticlePresenter target,
        final NewArticleValidator validator) {
        target.newArticleValidator = validator;
    }

    public static void injectArticleDatabase(final AddArticlePresenter target,
        final ArticleDatabase database) {
        target.articleDatabase = database;
    }

    /**
     * Writes the dao straight into the presenter's field rather than through a setter, like the
     * other methods here.
     */
    public static void injectNewArticleSuggestionDao(final AddArticlePresenter target, final NewArticleSuggestionDao dao) {
        target.newArticleSuggestionDao = dao;
    }

    public static void injectApiService(final AddArticlePresenter target,
        final ApiService service) {
        target.apiService = service;
    }

    public static void injectRepository(final AddArticlePresenter target,
        final UserRepository repository) {
        target.repository = repository;
    }
}
