package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import io.arabic.dictionary.data.SharedTranslationRepository;
import io.arabic.dictionary.data.UserRepository;

/**
 * Each setter writes a presenter field directly, so those fields must stay visible to this
 * package.
 */
public final class SharedTranslationDetailPresenterInjector {
    /**
     * Saves the passed {@code dataSource} into a field on the passed {@code target}.
     *
     * @param target A presenter to inject {@code dataSource} into.
     * @param dataSource An object that will be injected into {@code target}.
     */
    public static void injectSharedTranslationRepository(SharedTranslationDetailPresenter target, SharedTranslationRepository dataSource) {
        // The SharedTranslationRepository goes into sharedTranslationRepository. No null check is made.
        target.sharedTranslationRepository = dataSource;
    }

    /**
     * Saves the passed {@code userData} into a field on the passed {@code target}.
     *
     * @param target A presenter to inject {@code userData} into.
     * @param userData An object that will be injected into {@code target}.
     */
    public static void injectProfileRepository(SharedTranslationDetailPresenter target, UserRepository userData) {
        // The UserRepository goes into profileRepository. No null check is made.
        target.profileRepository = userData;
    }
}
