package io.arabic.dictionary.ui.screen.conjugation;

import io.arabic.dictionary.data.TasrifRepository;
import io.arabic.dictionary.data.db.ArticleDatabase;

public final class VerbTasrifInjector {

    /**
     * Writes articleDatabase, and the value is a TasrifRepository.
     */
    public static void injectConjugationRepository(ConjugationPresenter target, TasrifRepository repository) {

        target.tasrifRepository = repository;

    }

    /**
     * Writes tasrifRepository, and the value is an ArticleDatabase.
     */
    public static void injectDatabase(ConjugationPresenter target, ArticleDatabase database) {

        target.articleDatabase = database;

    }

}
