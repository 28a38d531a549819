/*
 * Static setters, one per collaborator, each copying its argument straight into one
 * TrainingPresenter field. Nothing orders the calls or checks that all four ran, so a field that
 * is never injected keeps whatever value the presenter already holds.
 */
package io.arabic.dictionary.ui.screen.training.quiz;

import io.arabic.dictionary.data.ArabicTextNormalizer;
import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.db.ArticleHighlighter;

/**
 * Writes the fields directly, so they must stay visible to this package; a null argument is stored
 * as given.
 */
public final class CollectionTestPresenterInjector {

	/**
	 * Each call overwrites the field, so the last injection wins.
	 */
	public static void injectFavoriteRepository(final TrainingPresenter target, final CollectionRepository v) {
		target.favoriteRepository = v;
	}

	public static void injectArticleSpannableBuilder(final TrainingPresenter target, final ArticleHighlighter v) {
		target.articleSpannableBuilder = v;
	}

	public static void injectArabicTextNormalizer(final TrainingPresenter target, final ArabicTextNormalizer v) {
		target.arabicTextNormalizer = v;
	}

    public static void injectSettingsRepository(final TrainingPresenter target, final PreferenceSettings v) {
        target.settingsRepository = v;
    }
}
