/*
 * Writes dependencies straight into SharedTranslationListPresenter's accessible fields, one static
 * method per field; no argument is checked, so passing null leaves the field null.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.list;

import io.arabic.dictionary.data.SharedTranslationRepository;
import io.arabic.dictionary.data.UserRepository;

public final class SharedTranslationListPresenterInjector {
	public static void injectTranslationRepository(SharedTranslationListPresenter presenter, SharedTranslationRepository sharedTranslationRepository) {
		presenter.sharedTranslationRepository = sharedTranslationRepository;
	}

	public static void injectUserProfileRepository(SharedTranslationListPresenter presenter, UserRepository userProfileRepository) {
		presenter.userProfileRepository = userProfileRepository;
	}
}
