/*
 * Writes two dependency fields of a ConjugationPresenter, which VerbTasrifPresenterProvider
 * creates with no constructor arguments; values are stored unchecked, and later calls overwrite
 * them.
 */
package io.arabic.dictionary.ui.screen.conjugation;

import io.arabic.dictionary.data.TasrifRepository;
import io.arabic.dictionary.data.db.ArticleDatabase;

public final class VerbTasrifInjector {

    public static void injectTasrifRepository(ConjugationPresenter target, TasrifRepository tasrifRepository) {

        target.tasrifRepository = tasrifRepository;

    }

    public static void injectArticleDatabase(ConjugationPresenter target, ArticleDatabase database) {

        target.articleDatabase = database;

    }

}
