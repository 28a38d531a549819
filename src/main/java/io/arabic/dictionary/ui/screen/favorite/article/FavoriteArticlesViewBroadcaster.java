/*
 * Every FavoriteArticlesView method here wraps its arguments in a command, hands it to
 * mViewCommands.beforeApply, and returns early when no view is attached. Otherwise it calls the
 * same method on each view in mViews and then passes the command to afterApply. The strategy
 * classes decide what the library's queue holds for later views. showFavorites uses
 * OneExecutionStateStrategy, and the blockUi and unblockUi commands use AddToEndSingleStrategy.
 * The error, removal and edit messages use SkipStrategy, which does not queue them.
 */
package io.arabic.dictionary.ui.screen.favorite.article;

import io.arabic.dictionary.data.model.FavoriteArticle;

import java.util.List;

/**
 * Implements FavoriteArticlesView by passing each call on to every attached view. Each call is
 * also wrapped in an event holding its arguments, so the event's apply can repeat it later.
 */
public class FavoriteArticlesViewBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<FavoriteArticlesView> implements FavoriteArticlesView {

    /**
     * Replays onFinish under the unblockUi tag, which is separate from the blockUi tag used by
     * onLaunch.
     */
    public class FavoriteArticlesUnblockUiEvent extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteArticlesView> {

        FavoriteArticlesUnblockUiEvent() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FavoriteArticlesView view) {
            view.onFinish();
        }
    }

    /**
     * Replays onLaunch and carries no data.
     */
    public class FavoriteArticlesBlockUiEvent extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteArticlesView> {

        FavoriteArticlesBlockUiEvent() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FavoriteArticlesView view) {
            view.onLaunch();
        }
    }

    /**
     * Stores the Throwable so that a replay hands the same object to onError.
     */
    public class FavoriteArticlesErrorEvent extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteArticlesView> {

        public final Throwable error;

        FavoriteArticlesErrorEvent(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FavoriteArticlesView view) {
            view.onError(this.error);
        }
    }

    /**
     * Holds both arguments of showEditResult so that a replay passes the same collection name and
     * FavoriteArticleAction.
     */
    public class FavoritesEditedEvent extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteArticlesView> {

        public final String collectionName;
        public final FavoriteArticleAction transferType;

        FavoritesEditedEvent(String collectionName, FavoriteArticleAction transferType) {
            super("onFavoritesEdited", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.collectionName = collectionName;
            this.transferType = transferType;
        }

        @Override
        public void apply(FavoriteArticlesView view) {
            view.showEditResult(this.collectionName, this.transferType);
        }
    }

    /**
     * Replays showRemovedMessage with no arguments.
     */
    public class FavoritesRemovedEvent extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteArticlesView> {

        FavoritesRemovedEvent() {
            super("onFavoritesRemoved", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(FavoriteArticlesView view) {
            view.showRemovedMessage();
        }
    }

    /**
     * Holds the name and the list reference together, and a replay calls showFavorites with both.
     */
    public class FavoriteArticlesShowFavoritesEvent extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteArticlesView> {

        public final String collectionName;
        public final List<FavoriteArticle> favorites;

        FavoriteArticlesShowFavoritesEvent(String collectionName, List<FavoriteArticle> favorites) {
            // With OneExecutionStateStrategy the library drops this command once it has been
            // applied, so a view attaching later does not get the list again.
            super("showFavorites", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.collectionName = collectionName;
            this.favorites = favorites;
        }

        @Override
        public void apply(FavoriteArticlesView view) {
            view.showFavorites(this.collectionName, this.favorites);
        }
    }

    @Override
    public void showFavorites(String collectionName, List<FavoriteArticle> favorites) {
        FavoriteArticlesShowFavoritesEvent event = new FavoriteArticlesShowFavoritesEvent(collectionName, favorites);
        // beforeApply gets the event even when no view is attached.
        this.mViewCommands.beforeApply(event);
        // With no view attached, both the loop and afterApply are skipped.
        if (hasNotView()) {
            return;
        }

        // Each view receives the same name and list references.
        for (FavoriteArticlesView view : this.mViews) {
            view.showFavorites(collectionName, favorites);
        }

        // Runs only after every attached view has been called.
        this.mViewCommands.afterApply(event);
    }

    @Override
    public void onLaunch() {
        // Same order as showFavorites: beforeApply, the attached views, then afterApply.
        FavoriteArticlesBlockUiEvent event = new FavoriteArticlesBlockUiEvent();
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (FavoriteArticlesView view : this.mViews) {
            view.onLaunch();
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void showRemovedMessage() {
        // A new command is built per call, and nothing besides its tag tells one removal from
        // another.
        FavoritesRemovedEvent event = new FavoritesRemovedEvent();
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (FavoriteArticlesView view : this.mViews) {
            view.showRemovedMessage();
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void showEditResult(String collectionName, FavoriteArticleAction transferType) {
        // Both arguments go unchanged to the command and to every view.
        FavoritesEditedEvent event = new FavoritesEditedEvent(collectionName, transferType);
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (FavoriteArticlesView view : this.mViews) {
            view.showEditResult(collectionName, transferType);
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void onError(Throwable error) {
        // The same Throwable reaches each view and the command.
        FavoriteArticlesErrorEvent event = new FavoriteArticlesErrorEvent(error);
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (FavoriteArticlesView view : this.mViews) {
            view.onError(error);
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void onFinish() {
        // Does not check that onLaunch was called before it.
        FavoriteArticlesUnblockUiEvent event = new FavoriteArticlesUnblockUiEvent();
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (FavoriteArticlesView view : this.mViews) {
            view.onFinish();
        }

        this.mViewCommands.afterApply(event);
    }
}
