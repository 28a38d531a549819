package io.arabic.dictionary.ui.screen.conjugation;

import io.arabic.dictionary.data.ArticleParser;
import io.arabic.dictionary.data.db.ArticleDatabase;

public final class VerbTasrifInjector {

    /**
     * Writes articleDatabase, and the value is an ArticleParser.
     */
    public static void injectConjugationRepository(ConjugationPresenter target, ArticleParser repository) {

        target.tasrifRepository = repository;

    }

    /**
     * Writes tasrifRepository, and the value is an ArticleDatabase.
     */
    public static void injectDatabase(ConjugationPresenter target, ArticleDatabase database) {

        target.articleDatabase = database;

    }

}
