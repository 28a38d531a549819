package io.arabic.dictionary.ui.screen.article;

import io.arabic.dictionary.data.model.Article;
import io.arabic.dictionary.g.auth.MeaningType;

import java.util.List;
import java.util.Map;

/**
 * ViewState that records ArticleView commands and forwards them to the attached views.
 */
public class ArticleSearchViewState extends c.b.a.o.a<ArticleView> implements ArticleView {

    /**
     * Every method here follows the same order: the command goes to a.b, then comes the early
     * return on e(), then each view in b gets a direct call, then the command goes to a.a. Moving
     * a.b below the return would skip it whenever e() is true.
     */
    @Override
    public void showArticles(final List<? extends Article> articles, final Map<Long, ? extends MeaningType> favorites) {

        // The command keeps the same list and map references the views receive. Later changes to
        // them show up whenever the command's a() runs.
        final ShowArticlesCommand showArticlesCommand = new ShowArticlesCommand(articles, favorites);
        a.b(showArticlesCommand);
        if (e()) return;

        for (final ArticleView viewCopy : b) {
            viewCopy.showArticles(articles, favorites);
        }

        // Reached only when e() returned false, after every view in b has had the direct call.
        a.a(showArticlesCommand);

    }

    @Override
    public void blockUi() {

        final BlockUiCommand blockUiCommand = new BlockUiCommand();
        a.b(blockUiCommand);
        if (e()) return;

        for (final ArticleView viewCopy : b) {
            viewCopy.blockUi();
        }

        a.a(blockUiCommand);

    }


    @Override
    public void showSuggestions() {

        final ShowSuggestionsListCommand showSuggestionsListCommand = new ShowSuggestionsListCommand();
        a.b(showSuggestionsListCommand);
        if (e()) return;

        for (final ArticleView viewCopy : b) {
            viewCopy.showSuggestions();
        }

        a.a(showSuggestionsListCommand);

    }


    @Override
    public void showHistoryCleared() {

        final SuggestionsClearedCommand suggestionsClearedCommand = new SuggestionsClearedCommand();
        a.b(suggestionsClearedCommand);
        if (e()) return;

        for (final ArticleView viewCopy : b) {
            viewCopy.showHistoryCleared();
        }

        a.a(suggestionsClearedCommand);

    }


    @Override
    public void showFavorites(final Map<Long, ? extends MeaningType> favorites) {

        final FavoritesUpdatedCommand favoritesUpdatedCommand = new FavoritesUpdatedCommand(favorites);
        a.b(favoritesUpdatedCommand);
        if (e()) return;

        for (final ArticleView viewCopy : b) {
            viewCopy.showFavorites(favorites);
        }

        a.a(favoritesUpdatedCommand);

    }

    @Override
    public void showError(final Throwable throwable) {

        // The same throwable reaches the views directly and is stored in the command.
        final ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        a.b(showErrorCommand);
        if (e()) return;

        for (final ArticleView viewCopy : b) {
            viewCopy.showError(throwable);
        }

        a.a(showErrorCommand);

    }

    @Override
    public void unblockUi() {

        final UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        a.b(unblockUiCommand);
        if (e()) return;

        for (final ArticleView viewCopy : b) {
            viewCopy.unblockUi();
        }

        a.a(unblockUiCommand);

    }

    /**
     * Execute {@link ArticleView#showArticles(List, Map)} and save method call in {@link #a}
     */

    public class ShowArticlesCommand extends c.b.a.o.b_2<ArticleView> {
        public final List<? extends Article> articles;
        public final Map<Long, ? extends MeaningType> favorites;

        ShowArticlesCommand(final List<? extends Article> articles, final Map<Long, ? extends MeaningType> favorites) {
            // This command passes c.b.a.o.d.c_2. The error command passes d_2, and the rest in
            // this class pass a.
            super("showArticles", c.b.a.o.d.c_2.class);
            this.articles = articles;
            this.favorites = favorites;
        }

        @Override
        public void a(final ArticleView viewCopy) {
            viewCopy.showArticles(articles, favorites);
        }
    }


    /**
     * Execute {@link ArticleView#blockUi()} and save method call in {@link #a}
     */

    public class BlockUiCommand extends c.b.a.o.b_2<ArticleView> {
        BlockUiCommand() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ArticleView viewCopy) {
            viewCopy.blockUi();
        }
    }

    /**
     * Execute {@link ArticleView#showSuggestions()} and save method call in {@link #a}
     */

    public class ShowSuggestionsListCommand extends c.b.a.o.b_2<ArticleView> {
        ShowSuggestionsListCommand() {
            // The tag "showSuggestionsList" is not the method name showSuggestions.
            super("showSuggestionsList", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ArticleView viewCopy) {
            viewCopy.showSuggestions();
        }
    }

    /**
     * Execute {@link ArticleView#showHistoryCleared()} and save method call in {@link #a}
     */

    public class SuggestionsClearedCommand extends c.b.a.o.b_2<ArticleView> {
        SuggestionsClearedCommand() {
            // The tag "onSuggestionsCleared" is not the method name showHistoryCleared.
            super("onSuggestionsCleared", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ArticleView viewCopy) {
            viewCopy.showHistoryCleared();
        }
    }


    /**
     * Execute {@link ArticleView#showFavorites(Map)} and save method call in {@link #a}
     */

    public class FavoritesUpdatedCommand extends c.b.a.o.b_2<ArticleView> {
        public final Map<Long, ? extends MeaningType> favorites;

        FavoritesUpdatedCommand(final Map<Long, ? extends MeaningType> favorites) {
            // The tag "onFavoritesUpdated" is not the method name showFavorites. The map is stored
            // by reference.
            super("onFavoritesUpdated", c.b.a.o.d.a.class);
            this.favorites = favorites;
        }

        @Override
        public void a(final ArticleView viewCopy) {
            viewCopy.showFavorites(favorites);
        }
    }


    /**
     * Execute {@link ArticleView#showError(Throwable)} and save method call in {@link #a}
     */

    public class ShowErrorCommand extends c.b.a.o.b_2<ArticleView> {
        public final Throwable throwable;

        ShowErrorCommand(final Throwable throwable) {
            // The tag "onError" is not the method name showError. Only this command in the class
            // passes d_2.
            super("onError", c.b.a.o.d.d_2.class);
            this.throwable = throwable;
        }

        @Override
        public void a(final ArticleView viewCopy) {
            viewCopy.showError(throwable);
        }
    }

    /**
     * Execute {@link ArticleView#unblockUi()} and save method call in {@link #a}
     */

    public class UnblockUiCommand extends c.b.a.o.b_2<ArticleView> {
        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ArticleView viewCopy) {
            viewCopy.unblockUi();
        }
    }

}
