/*
 * Records each CollectionsView call from the presenter as a command object, forwards it to the
 * views attached right now, and lets the library's command queue replay stored commands to a view
 * that attaches later. Each public method builds its matching inner command, hands it to the
 * queue, then loops over the views; the command's apply makes the same call again during replay.
 * The strategy passed to each command's constructor decides what stays in the queue: collection
 * lists and save results pile up, errors are never stored, and block and unblock keep one of each.
 */
package io.arabic.dictionary.ui.screen.favorite.articlecollections;

import io.arabic.dictionary.data.model.FavoriteCollection;

import java.util.HashSet;
import java.util.List;

/**
 * Each CollectionsView call becomes a command. It goes to beforeApply, then to every attached view,
 * then to afterApply; with no view attached, only beforeApply gets it.
 */
public class CollectionsDialogViewState extends com.arellomobile.mvp.viewstate.MvpViewState<CollectionsView> implements CollectionsView {

    @Override
    public void showCollections(List<FavoriteCollection> collections, HashSet<Long> selectedCollections) {
        CollectionsDialogViewState.ShowCollectionsCommand command = new CollectionsDialogViewState.ShowCollectionsCommand(collections, selectedCollections);
        // beforeApply runs even with no view attached, because it is the strategy's chance to
        // store the command for a view that attaches later.
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            // If one view throws, later views and afterApply are skipped, while the command stays
            // queued.
            for (CollectionsView view : mViews) {
                // Views get the original arguments rather than the command's fields; both point to
                // the same list and set.
                view.showCollections(collections, selectedCollections);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onCollectionsSaved(boolean collectionsUpdated) {
        CollectionsUpdatedCommand command = new CollectionsUpdatedCommand(collectionsUpdated);
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CollectionsView view : mViews) {
                view.onCollectionsSaved(collectionsUpdated);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onError(Throwable e) {
        // With SkipStrategy the queue keeps nothing, so an error raised while no view is attached
        // is dropped and never replayed.
        CollectionsDialogViewState.CollectionsErrorCommand command = new CollectionsDialogViewState.CollectionsErrorCommand(e);
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CollectionsView view : mViews) {
                view.onError(e);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLaunch() {
        // Example of replay order: after onLaunch, onFinish, onLaunch, the second block command
        // removes the first, so the queue ends with unblock then block, and a view attaching then
        // gets onFinish before onLaunch.
        CollectionsDialogViewState.CollectionsBlockUiCommand command = new CollectionsDialogViewState.CollectionsBlockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CollectionsView view : mViews) {
                view.onLaunch();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onFinish() {
        CollectionsDialogViewState.CollectionsUnblockUiCommand command = new CollectionsDialogViewState.CollectionsUnblockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CollectionsView view : mViews) {
                view.onFinish();
            }
            mViewCommands.afterApply(command);
        }
    }


    /**
     * AddToEndStrategy keeps every call, so after three showCollections calls a newly attached
     * view receives all three, oldest first.
     */
    public class ShowCollectionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionsView> {
        /**
         * Held as given, like selectedIds, so edits to the list after the call show up in replay.
         */
        public final List<FavoriteCollection> collections;
        /**
         * Stored by reference, so changes made to the set afterwards are seen when apply runs.
         */
        public final HashSet<Long> selectedIds;

        ShowCollectionsCommand(List<FavoriteCollection> collections, HashSet<Long> selectedIds) {
            super("showCollections", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.collections = collections;
            this.selectedIds = selectedIds;
        }

        @Override
        public void apply(CollectionsView viewState) {
            viewState.showCollections(this.collections, this.selectedIds);
        }
    }

    public class CollectionsUpdatedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionsView> {
        public final boolean collectionsChanged;

        CollectionsUpdatedCommand(boolean collectionsChanged) {
            // The tag reads "onCollectionsUpdated", while the view method called is
            // onCollectionsSaved.
            super("onCollectionsUpdated", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.collectionsChanged = collectionsChanged;
        }

        @Override
        public void apply(CollectionsView view) {
            view.onCollectionsSaved(this.collectionsChanged);
        }
    }

    public class CollectionsErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionsView> {
        public final Throwable error;

        CollectionsErrorCommand(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CollectionsView view) {
            view.onError(this.error);
        }
    }

    public class CollectionsBlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionsView> {
        CollectionsBlockUiCommand() {
            // Block and unblock keep only their latest command, unlike the same commands in the
            // custom-meanings view state.
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CollectionsView view) {
            view.onLaunch();
        }
    }

    /**
     * AddToEndSingleStrategy matches by command class, and block and unblock are separate classes,
     * so the queue can hold one of each at the same time.
     */
    public class CollectionsUnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CollectionsView> {
        CollectionsUnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CollectionsView viewState) {
            viewState.onFinish();
        }
    }
}
