package io.arabic.dictionary.ui.screen.sharedtranslation.create;

import io.arabic.dictionary.data.SharedTranslationRepository;

public final class AddSharedTranslationPresenterInjector {
    /**
     * Saves the passed {@code dataSource} into a field on the passed {@code target}.
     *
     * @param target A presenter to inject {@code dataSource} into.
     * @param dataSource An object that will be injected into {@code target}.
     */
    public static void injectTranslationRepository(SharedTranslationPresenter target, SharedTranslationRepository dataSource) {
        // This writes the field directly, so the field must stay visible to this package. No null
        // check is made.
        target.translationRepository = dataSource;
    }
}
