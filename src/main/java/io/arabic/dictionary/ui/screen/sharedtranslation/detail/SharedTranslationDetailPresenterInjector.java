package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import io.arabic.dictionary.data.ArticleRemoteSource;
import io.arabic.dictionary.data.UserRepository;

/**
 * Each setter writes a presenter field directly, so those fields must stay visible to this
 * package.
 */
public final class SharedTranslationDetailPresenterInjector {
    /**
     * Saves the passed {@code sharedTranslationRepository} into a field on the passed {@code target}.
     *
     * @param target A presenter to inject {@code sharedTranslationRepository} into.
     * @param sharedTranslationRepository An object that will be injected into {@code target}.
     */
    public static void injectSharedTranslationRepository(SharedTranslationDetailPresenter target, ArticleRemoteSource sharedTranslationRepository) {
        // No null check is made.
        target.sharedTranslationRepository = sharedTranslationRepository;
    }

    /**
     * Saves the passed {@code profileRepository} into a field on the passed {@code target}.
     *
     * @param target A presenter to inject {@code profileRepository} into.
     * @param profileRepository An object that will be injected into {@code target}.
     */
    public static void injectProfileRepository(SharedTranslationDetailPresenter target, UserRepository profileRepository) {
        // No null check is made.
        target.profileRepository = profileRepository;
    }
}
