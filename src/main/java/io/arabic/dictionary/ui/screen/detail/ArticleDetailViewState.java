package io.arabic.dictionary.ui.screen.detail;

import io.arabic.dictionary.data.model.Article;
import io.arabic.dictionary.data.model.MeaningType;

import java.util.List;

/**
 * ViewState that records ArticleDetailView commands and forwards them to the attached views.
 */
public class ArticleDetailViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ArticleDetailView> implements ArticleDetailView {

    /**
     * Same order as the other methods: beforeApply, the early return on hasNotView(), the direct
     * calls to each view in mViews, then afterApply. Moving beforeApply below the return would skip
     * it whenever hasNotView() is true.
     */
    @Override
    public void showArticle(final Article article, final List<? extends Article> articles) {

        // The command keeps the article and list references the views receive. Later changes to
        // the list show up when its apply() runs.
        final ShowArticleCommand showArticleCommand = new ShowArticleCommand(article, articles);
        mViewCommands.beforeApply(showArticleCommand);
        if (hasNotView()) return;

        for (final ArticleDetailView viewCopy : mViews) {
            viewCopy.showArticle(article, articles);
        }

        mViewCommands.afterApply(showArticleCommand);

    }

    @Override
    public void onLaunch() {

        final BlockUiCommand blockUiCommand = new BlockUiCommand();
        mViewCommands.beforeApply(blockUiCommand);
        if (hasNotView()) return;

        for (final ArticleDetailView viewCopy : mViews) {
            viewCopy.onLaunch();
        }

        mViewCommands.afterApply(blockUiCommand);

    }


    @Override
    public void showTasrifButton(final boolean tasrifButtonVisible) {

        // The same boolean goes to the views and into the command.
        final TasrifButtonCommand tasrifButtonCommand = new TasrifButtonCommand(tasrifButtonVisible);
        mViewCommands.beforeApply(tasrifButtonCommand);
        if (hasNotView()) return;

        for (final ArticleDetailView viewCopy : mViews) {
            viewCopy.showTasrifButton(tasrifButtonVisible);
        }

        mViewCommands.afterApply(tasrifButtonCommand);

    }


    @Override
    public void showFavoriteState(final MeaningType meaningType, final boolean customArticle) {

        // The MeaningType is stored with customArticle for later apply() calls.
        final FavoriteUpdatedCommand favoriteUpdatedCommand = new FavoriteUpdatedCommand(meaningType, customArticle);
        mViewCommands.beforeApply(favoriteUpdatedCommand);
        if (hasNotView()) return;

        for (final ArticleDetailView viewCopy : mViews) {
            viewCopy.showFavoriteState(meaningType, customArticle);
        }

        mViewCommands.afterApply(favoriteUpdatedCommand);

    }

    @Override
    public void onError(final Throwable throwable) {

        final ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        mViewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (final ArticleDetailView viewCopy : mViews) {
            viewCopy.onError(throwable);
        }

        mViewCommands.afterApply(showErrorCommand);

    }

    @Override
    public void onFinish() {

        final UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        mViewCommands.beforeApply(unblockUiCommand);
        if (hasNotView()) return;

        for (final ArticleDetailView viewCopy : mViews) {
            viewCopy.onFinish();
        }

        mViewCommands.afterApply(unblockUiCommand);

    }

    /**
     * Execute {@link ArticleDetailView#showArticle(Article, List)} and save method call in {@link #mViewCommands}
     */

    public class ShowArticleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleDetailView> {
        public final Article article;
        public final List<? extends Article> articles;

        ShowArticleCommand(final Article article, final List<? extends Article> articles) {
            super("showArticle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.article = article;
            this.articles = articles;
        }

        @Override
        public void apply(final ArticleDetailView viewCopy) {
            viewCopy.showArticle(article, articles);
        }
    }


    /**
     * Execute {@link ArticleDetailView#onLaunch()} and save method call in {@link #mViewCommands}
     */

    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleDetailView> {
        BlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ArticleDetailView viewCopy) {
            viewCopy.onLaunch();
        }
    }

    /**
     * Execute {@link ArticleDetailView#showTasrifButton(boolean)} and save method call in {@link #mViewCommands}
     */

    public class TasrifButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleDetailView> {
        public final boolean tasrifButtonVisible;

        TasrifButtonCommand(final boolean tasrifButtonVisible) {
            super("showTasrifButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.tasrifButtonVisible = tasrifButtonVisible;
        }

        @Override
        public void apply(final ArticleDetailView viewCopy) {
            viewCopy.showTasrifButton(tasrifButtonVisible);
        }
    }

    /**
     * Execute {@link ArticleDetailView#showFavoriteState(MeaningType, boolean)} and save method call in {@link #mViewCommands}
     */

    public class FavoriteUpdatedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleDetailView> {
        public final MeaningType meaningType;
        public final boolean customArticle;

        FavoriteUpdatedCommand(final MeaningType meaningType, final boolean customArticle) {
            super("onFavoriteUpdated", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.meaningType = meaningType;
            this.customArticle = customArticle;
        }

        @Override
        public void apply(final ArticleDetailView viewCopy) {
            viewCopy.showFavoriteState(meaningType, customArticle);
        }
    }


    /**
     * Execute {@link ArticleDetailView#onError(Throwable)} and save method call in {@link #mViewCommands}
     */

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleDetailView> {
        public final Throwable throwable;

        ShowErrorCommand(final Throwable throwable) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(final ArticleDetailView viewCopy) {
            viewCopy.onError(throwable);
        }
    }

    /**
     * Execute {@link ArticleDetailView#onFinish()} and save method call in {@link #mViewCommands}
     */

    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ArticleDetailView> {
        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ArticleDetailView viewCopy) {
            viewCopy.onFinish();
        }
    }

}
