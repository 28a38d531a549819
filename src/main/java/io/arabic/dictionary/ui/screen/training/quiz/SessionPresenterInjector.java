package io.arabic.dictionary.ui.screen.training.quiz;

import io.arabic.dictionary.data.AppSettings;
import io.arabic.dictionary.data.FavoriteRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.db.ArticleSpannableBuilder;

/**
 * Writes the fields directly, so they must stay visible to this package; a null argument is stored
 * as given.
 */
public final class SessionPresenterInjector {

	public static void setDictionary(final TrainingPresenter target, final FavoriteRepository v) {
		target.favoriteRepository = v;
	}

	public static void setDatabase(final TrainingPresenter target, final ArticleSpannableBuilder v) {
		target.articleSpannableBuilder = v;
	}

	public static void setSettings(final TrainingPresenter target, final AppSettings v) {
		target.appSettings = v;
	}

    public static void setProgressStore(final TrainingPresenter target, final PreferenceSettings v) {
        target.settingsRepository = v;
    }
}
