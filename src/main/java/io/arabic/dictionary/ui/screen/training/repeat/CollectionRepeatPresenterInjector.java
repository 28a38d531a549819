/*
 * Assigns a RepeatPresenter's three collaborators by writing its fields directly: the collection
 * repository, the article highlighter and the preference settings. A null argument is stored as
 * is, and a second call replaces the earlier value.
 */
package io.arabic.dictionary.ui.screen.training.repeat;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;
import io.arabic.dictionary.data.db.ArticleHighlighter;

public final class CollectionRepeatPresenterInjector {

	public static void injectFavoriteRepository(final RepeatPresenter target, final CollectionRepository v) {
		target.favoriteRepository = v;
	}

	public static void injectArticleSpannableBuilder(final RepeatPresenter target, final ArticleHighlighter v) {
		target.articleSpannableBuilder = v;
	}

    public static void injectSettingsRepository(final RepeatPresenter target, final PreferenceSettings v) {
        target.settingsRepository = v;
    }
}
