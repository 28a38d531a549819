/*
 * Sets SplashPresenter's dependency fields by direct assignment, one static method per field. A
 * second group of methods uses different names and forwards to the first group, so two names write
 * the same field. Calling an alias and then its target leaves whichever value was passed last, and
 * a null argument is stored as is.
 */
package io.arabic.dictionary.ui.screen.splash;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.UserRepository;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao;

public final class SplashPresenterInjector {
	public static void injectUserProfileRepository(SplashPresenter presenter, UserRepository userProfileRepository) {
		presenter.userProfileRepository = userProfileRepository;
	}

	/**
	 * No second-name method forwards here, so injectArticleDatabase is the only method in this
	 * class that sets the database field.
	 */
	public static void injectArticleDatabase(SplashPresenter presenter, ArticleDatabase articleDatabase) {
		presenter.articleDatabase = articleDatabase;
	}

	public static void injectNewArticleSuggestionDao(SplashPresenter presenter, NewArticleSuggestionDao newArticleSuggestionDao) {
		presenter.newArticleSuggestionDao = newArticleSuggestionDao;
	}

	public static void injectSettingsRepository(SplashPresenter presenter, PreferenceSettings settingsRepository) {
		presenter.settingsRepository = settingsRepository;
	}

	public static void injectFavoriteRepository(SplashPresenter presenter, CollectionRepository favoriteRepository) {
		presenter.favoriteRepository = favoriteRepository;
	}

	/**
	 * The names the component calls, one for each setter above.
	 */
	public static void injectUserRepository(SplashPresenter presenter, UserRepository userRepository) {
		// This forwards to injectUserProfileRepository, so the value lands in the presenter field
		// named userProfileRepository.
		injectUserProfileRepository(presenter, userRepository);
	}

	public static void injectRecentDao(SplashPresenter presenter, NewArticleSuggestionDao recentDao) {
		injectNewArticleSuggestionDao(presenter, recentDao);
	}

	public static void injectSettings(SplashPresenter presenter, PreferenceSettings settings) {
		injectSettingsRepository(presenter, settings);
	}

	public static void injectRepository(SplashPresenter presenter, CollectionRepository repository) {
		injectFavoriteRepository(presenter, repository);
	}
}
