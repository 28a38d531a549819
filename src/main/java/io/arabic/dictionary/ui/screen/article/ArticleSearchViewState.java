package io.arabic.dictionary.ui.screen.article;

import io.arabic.dictionary.data.model.Article;
import io.arabic.dictionary.data.model.MeaningType;

import java.util.List;
import java.util.Map;

/**
 * ViewState that records ArticleView commands and forwards them to the attached views.
 */
public class ArticleSearchViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ArticleView> implements ArticleView {

    /**
     * Every method here follows the same order: the command goes to beforeApply, then comes the
     * early return on hasNotView(), then each view in mViews gets a direct call, then the command
     * goes to afterApply. Moving beforeApply below the return would skip it whenever hasNotView()
     * is true.
     */
    @Override
    public void showArticles(final List<? extends Article> articles, final Map<Long, ? extends MeaningType> favorites) {

        // The command keeps the same list and map references the views receive. Later changes to
        // them show up whenever the command's apply() runs.
        final ShowArticlesCommand showArticlesCommand = new ShowArticlesCommand(articles, favorites);
        mViewCommands.beforeApply(showArticlesCommand);
        if (hasNotView()) return;

        for (final ArticleView viewCopy : mViews) {
            viewCopy.showArticles(articles, favorites);
        }

        // Reached only when hasNotView() returned false, after every view in mViews has had the
        // direct call.
        mViewCommands.afterApply(showArticlesCommand);

    }

    @Override
    public void onLaunch() {

        final BlockUiCommand blockUiCommand = new BlockUiCommand();
        mViewCommands.beforeApply(blockUiCommand);
        if (hasNotView()) return;

        for (final ArticleView viewCopy : mViews) {
            viewCopy.onLaunch();
        }

        mViewCommands.afterApply(blockUiCommand);

    }


    @Override
    public void showSuggestions() {

        final ShowSuggestionsListCommand showSuggestionsListCommand = new ShowSuggestionsListCommand();
        mViewCommands.beforeApply(showSuggestionsListCommand);
        if (hasNotView()) return;

        for (final ArticleView viewCopy : mViews) {
            viewCopy.showSuggestions();
        }

        mViewCommands.afterApply(showSuggestionsListCommand);

    }


    @Override
    public void showHistoryCleared() {

        final SuggestionsClearedCommand suggestionsClearedCommand = new SuggestionsClearedCommand();
        mViewCommands.beforeApply(suggestionsClearedCommand);
        if (hasNotView()) return;

        for (final ArticleView viewCopy : mViews) {
            viewCopy.showHistoryCleared();
        }

        mViewCommands.afterApply(suggestionsClearedCommand);

    }


    @Override
    public void showFavorites(final Map<Long, ? extends MeaningType> favorites) {

        final FavoritesUpdatedCommand favoritesUpdatedCommand = new FavoritesUpdatedCommand(favorites);
        mViewCommands.beforeApply(favoritesUpdatedCommand);
        if (hasNotView()) return;

        for (final ArticleView viewCopy : mViews) {
            viewCopy.showFavorites(favorites);
        }

        mViewCommands.afterApply(favoritesUpdatedCommand);

    }

    @Override
    public void onError(final Throwable throwable) {

        // The same throwable reaches the views directly and is stored in the command.
        final ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        mViewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (final ArticleView viewCopy : mViews) {
            viewCopy.onError(throwable);
        }

        mViewCommands.afterApply(showErrorCommand);

    }

    @Override
    public void onFinish() {

        final UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        mViewCommands.beforeApply(unblockUiCommand);
        if (hasNotView()) return;

        for (final ArticleView viewCopy : mViews) {
            viewCopy.onFinish();
        }

        mViewCommands.afterApply(unblockUiCommand);

    }

    /**
     * Execute {@link ArticleView#showArticles(List, Map)} and save method call in {@link #mViewCommands}
     */

    public class ShowArticlesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleView> {
        public final List<? extends Article> articles;
        public final Map<Long, ? extends MeaningType> favorites;

        ShowArticlesCommand(final List<? extends Article> articles, final Map<Long, ? extends MeaningType> favorites) {
            super("showArticles", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.articles = articles;
            this.favorites = favorites;
        }

        @Override
        public void apply(final ArticleView viewCopy) {
            viewCopy.showArticles(articles, favorites);
        }
    }


    /**
     * Execute {@link ArticleView#onLaunch()} and save method call in {@link #mViewCommands}
     */

    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleView> {
        BlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ArticleView viewCopy) {
            viewCopy.onLaunch();
        }
    }

    /**
     * Execute {@link ArticleView#showSuggestions()} and save method call in {@link #mViewCommands}
     */

    public class ShowSuggestionsListCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleView> {
        ShowSuggestionsListCommand() {
            super("showSuggestionsList", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ArticleView viewCopy) {
            viewCopy.showSuggestions();
        }
    }

    /**
     * Execute {@link ArticleView#showHistoryCleared()} and save method call in {@link #mViewCommands}
     */

    public class SuggestionsClearedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleView> {
        SuggestionsClearedCommand() {
            super("onSuggestionsCleared", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ArticleView viewCopy) {
            viewCopy.showHistoryCleared();
        }
    }


    /**
     * Execute {@link ArticleView#showFavorites(Map)} and save method call in {@link #mViewCommands}
     */

    public class FavoritesUpdatedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleView> {
        public final Map<Long, ? extends MeaningType> favorites;

        FavoritesUpdatedCommand(final Map<Long, ? extends MeaningType> favorites) {
            // The map is stored by reference.
            super("onFavoritesUpdated", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.favorites = favorites;
        }

        @Override
        public void apply(final ArticleView viewCopy) {
            viewCopy.showFavorites(favorites);
        }
    }


    /**
     * Execute {@link ArticleView#onError(Throwable)} and save method call in {@link #mViewCommands}
     */

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleView> {
        public final Throwable throwable;

        ShowErrorCommand(final Throwable throwable) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(final ArticleView viewCopy) {
            viewCopy.onError(throwable);
        }
    }

    /**
     * Execute {@link ArticleView#onFinish()} and save method call in {@link #mViewCommands}
     */

    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleView> {
        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ArticleView viewCopy) {
            viewCopy.onFinish();
        }
    }

}
