/*
 * Each CollectionArchiveView method here wraps its arguments in a command and passes it to
 * mViewCommands.beforeApply. Only when at least one view is attached does it then make the same
 * call on every view in mViews and pass the command to afterApply. Each command's tag and strategy
 * class tell the library's command queue what to hold for views that attach later. The collection
 * list uses AddToEndStrategy and the launch and finish calls use AddToEndSingleStrategy. The
 * removed, unarchived and error messages use SkipStrategy, which does not queue them for replay.
 */
package io.arabic.dictionary.ui.screen.favorite.archive;

import io.arabic.dictionary.data.model.FavoriteCollection;

import java.util.List;

/**
 * Implements CollectionArchiveView by passing each call on to every attached view. Each call is
 * also wrapped in an event that keeps its arguments, so the event's apply can repeat the same
 * call later.
 */
public class CollectionArchiveViewBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<CollectionArchiveView> implements CollectionArchiveView {

    /**
     * Keeps the very list reference the caller passed and replays showCollections with it.
     */
    public class CollectionArchiveShowCollectionsEvent extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionArchiveView> {

        public final List<FavoriteCollection> collections;

        CollectionArchiveShowCollectionsEvent(List<FavoriteCollection> collections) {
            // Uses AddToEndStrategy, so each call adds another command rather than replacing an
            // earlier one.
            super("showCollections", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.collections = collections;
        }

        @Override
        public void apply(CollectionArchiveView view) {
            view.showCollections(this.collections);
        }
    }

    /**
     * Replays onLaunch under the blockUi tag, which is distinct from the unblockUi tag used for
     * onFinish.
     */
    public class CollectionArchiveBlockUiEvent extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionArchiveView> {

        CollectionArchiveBlockUiEvent() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CollectionArchiveView view) {
            view.onLaunch();
        }
    }

    /**
     * Replays showRemovedMessage and carries no data.
     */
    public class CollectionRemovedEvent extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionArchiveView> {

        CollectionRemovedEvent() {
            super("onCollectionRemoved", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(CollectionArchiveView view) {
            view.showRemovedMessage();
        }
    }

    /**
     * Carries the id so that a replay shows the unarchived message for the same collection.
     */
    public class CollectionArchivedEvent extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionArchiveView> {

        public final long collectionId;

        CollectionArchivedEvent(long collectionId) {
            super("onCollectionArchived", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.collectionId = collectionId;
        }

        @Override
        public void apply(CollectionArchiveView view) {
            view.showUnarchivedMessage(this.collectionId);
        }
    }

    /**
     * Holds the Throwable itself, so a replay passes the very same object to onError.
     */
    public class CollectionArchiveErrorEvent extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionArchiveView> {

        public final Throwable error;

        CollectionArchiveErrorEvent(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CollectionArchiveView view) {
            view.onError(this.error);
        }
    }

    /**
     * Replays onFinish under its own unblockUi tag with AddToEndSingleStrategy, like the blockUi
     * command.
     */
    public class CollectionArchiveUnblockUiEvent extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionArchiveView> {

        CollectionArchiveUnblockUiEvent() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CollectionArchiveView view) {
            view.onFinish();
        }
    }

    @Override
    public void showCollections(List<FavoriteCollection> collections) {
        CollectionArchiveShowCollectionsEvent event = new CollectionArchiveShowCollectionsEvent(collections);
        // beforeApply gets the event even when no view is attached.
        this.mViewCommands.beforeApply(event);
        // With no view attached the method stops here, so afterApply is skipped and no view sees
        // the list now.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same list reference.
        for (CollectionArchiveView view : this.mViews) {
            view.showCollections(collections);
        }

        // Reached only after the loop, once each view has been called.
        this.mViewCommands.afterApply(event);
    }

    @Override
    public void onLaunch() {
        // Follows the same sequence as showCollections, with no arguments to keep.
        CollectionArchiveBlockUiEvent event = new CollectionArchiveBlockUiEvent();
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (CollectionArchiveView view : this.mViews) {
            view.onLaunch();
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void showRemovedMessage() {
        // A new command is built per call, and with SkipStrategy the message reaches only views
        // attached at this moment.
        CollectionRemovedEvent event = new CollectionRemovedEvent();
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (CollectionArchiveView view : this.mViews) {
            view.showRemovedMessage();
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void showUnarchivedMessage(long collectionId) {
        // The id is copied into the command and also passed unchanged to each view.
        CollectionArchivedEvent event = new CollectionArchivedEvent(collectionId);
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (CollectionArchiveView view : this.mViews) {
            view.showUnarchivedMessage(collectionId);
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void onError(Throwable error) {
        // Each view gets the same Throwable that the command stores.
        CollectionArchiveErrorEvent event = new CollectionArchiveErrorEvent(error);
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (CollectionArchiveView view : this.mViews) {
            view.onError(error);
        }

        this.mViewCommands.afterApply(event);
    }

    @Override
    public void onFinish() {
        // Pairs with onLaunch but does not check that onLaunch ran first.
        CollectionArchiveUnblockUiEvent event = new CollectionArchiveUnblockUiEvent();
        this.mViewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (CollectionArchiveView view : this.mViews) {
            view.onFinish();
        }

        this.mViewCommands.afterApply(event);
    }
}
