/*
 * Stands between the presenter and FavoriteView screens. Each FavoriteView method wraps its
 * arguments in its own ViewCommand and passes it to mViewCommands.beforeApply. It then calls the
 * same method on every view in mViews through an explicit iterator, then calls afterApply. Each
 * command's apply repeats the call on one view for replay. The collection lists and the block and
 * unblock pair use AddToEndSingleStrategy, so each keeps only its latest entry for views that
 * attach later. The archive, remove, rename, add and error events use SkipStrategy and reach only
 * the views attached at that moment.
 */
package io.arabic.dictionary.ui.screen.favorite.collections;

import io.arabic.dictionary.data.model.FavoriteCollection;

import java.util.Iterator;
import java.util.List;

// Records each view command and forwards it to the attached views.
public class CollectionsViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<FavoriteView> implements FavoriteView {
    @Override
    public void showCollections(List<FavoriteCollection> collections) {
        // The command holds the same list reference, not a copy, so apply replays whatever that
        // list contains at replay time.
        CollectionsViewProxy.ShowCollectionsCommand showCollectionsCommand = new CollectionsViewProxy.ShowCollectionsCommand(collections);
        // beforeApply gets the command even when no view is attached.
        this.mViewCommands.beforeApply(showCollectionsCommand);
        if (this.hasNotView()) {
            return;
        }

        // The views are called in the iterator's order, and afterApply is reached only if none of
        // them throws.
        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.showCollections(collections);
        }

        this.mViewCommands.afterApply(showCollectionsCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind. For example, if
     * showCollections is called with list A and then list B while no view is attached, a view
     * attaching afterwards gets only B.
     */
    public class ShowCollectionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final List<FavoriteCollection> collections;

        ShowCollectionsCommand(List<FavoriteCollection> collections) {
            super("showCollections", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.collections = collections;
        }

        @Override
        public void apply(FavoriteView view) {
            view.showCollections(this.collections);
        }
    }

    @Override
    public void showFavorites(List<FavoriteCollection> collections) {
        // Same order as showCollections: beforeApply, the attached views, then afterApply.
        CollectionsViewProxy.ShowTrainingCollectionsCommand showTrainingCollectionsCommand = new CollectionsViewProxy.ShowTrainingCollectionsCommand(collections);
        this.mViewCommands.beforeApply(showTrainingCollectionsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.showFavorites(collections);
        }

        this.mViewCommands.afterApply(showTrainingCollectionsCommand);
    }

    /**
     * Carries the list for showFavorites, and its apply calls showFavorites with the stored list.
     * Its class and its tag "showTrainingCollections" both differ from ShowCollectionsCommand, so
     * the single-entry strategy keeps the latest of each, and both lists can be replayed.
     */
    public class ShowTrainingCollectionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final List<FavoriteCollection> trainingCollections;

        ShowTrainingCollectionsCommand(List<FavoriteCollection> trainingCollections) {
            super("showTrainingCollections", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.trainingCollections = trainingCollections;
        }

        @Override
        public void apply(FavoriteView view) {
            view.showFavorites(this.trainingCollections);
        }
    }

    @Override
    public void onCollectionArchived(long archivedCollectionId) {
        CollectionsViewProxy.CollectionArchivedCommand collectionArchivedCommand = new CollectionsViewProxy.CollectionArchivedCommand(archivedCollectionId);
        this.mViewCommands.beforeApply(collectionArchivedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.onCollectionArchived(archivedCollectionId);
        }

        this.mViewCommands.afterApply(collectionArchivedCommand);
    }

    /**
     * SkipStrategy: the archived id goes only to the views attached at the call and is not stored.
     * A view that attaches afterwards never receives this event.
     */
    public class CollectionArchivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        /**
         * The id is kept as a primitive long, so apply passes exactly the value the command was
         * built with.
         */
        public final long archivedCollectionId;

        CollectionArchivedCommand(long archivedCollectionId) {
            super("onCollectionArchived", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.archivedCollectionId = archivedCollectionId;
        }

        @Override
        public void apply(FavoriteView view) {
            view.onCollectionArchived(this.archivedCollectionId);
        }
    }

    @Override
    public void onCollectionRemoved() {
        CollectionsViewProxy.CollectionRemovedCommand collectionRemovedCommand = new CollectionsViewProxy.CollectionRemovedCommand();
        this.mViewCommands.beforeApply(collectionRemovedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.onCollectionRemoved();
        }

        this.mViewCommands.afterApply(collectionRemovedCommand);
    }

    /**
     * No argument to carry. SkipStrategy means the removal notice is not replayed to views that
     * attach later.
     */
    public class CollectionRemovedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        CollectionRemovedCommand() {
            super("onCollectionRemoved", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(FavoriteView view) {
            view.onCollectionRemoved();
        }
    }

    @Override
    public void onCollectionRenamed(String newName) {
        CollectionsViewProxy.CollectionRenamedCommand collectionRenamedCommand = new CollectionsViewProxy.CollectionRenamedCommand(newName);
        this.mViewCommands.beforeApply(collectionRenamedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.onCollectionRenamed(newName);
        }

        this.mViewCommands.afterApply(collectionRenamedCommand);
    }

    /**
     * newName is passed to the views exactly as given, null included, because nothing here checks
     * it. Like the other collection events, it uses SkipStrategy and is not replayed.
     */
    public class CollectionRenamedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final String newName;

        CollectionRenamedCommand(String newName) {
            super("onCollectionRenamed", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.newName = newName;
        }

        @Override
        public void apply(FavoriteView view) {
            view.onCollectionRenamed(this.newName);
        }
    }

    @Override
    public void onCollectionAdded(String addedName) {
        CollectionsViewProxy.CollectionAddedCommand collectionAddedCommand = new CollectionsViewProxy.CollectionAddedCommand(addedName);
        this.mViewCommands.beforeApply(collectionAddedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.onCollectionAdded(addedName);
        }

        this.mViewCommands.afterApply(collectionAddedCommand);
    }

    /**
     * Like the rename event, the added name is delivered only to the views present at the call,
     * under SkipStrategy.
     */
    public class CollectionAddedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final String addedName;

        CollectionAddedCommand(String addedName) {
            super("onCollectionAdded", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.addedName = addedName;
        }

        @Override
        public void apply(FavoriteView view) {
            view.onCollectionAdded(this.addedName);
        }
    }

    @Override
    public void onLaunch() {
        // Same order as the other methods: beforeApply, the attached views, then afterApply.
        CollectionsViewProxy.BlockUiCommand blockUiCommand = new CollectionsViewProxy.BlockUiCommand();
        this.mViewCommands.beforeApply(blockUiCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<FavoriteView> iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.onLaunch();
        }
        this.mViewCommands.afterApply(blockUiCommand);
    }
    /**
     * Under AddToEndSingleStrategy, repeated onLaunch calls leave a single block command to
     * replay, not one per call.
     */
    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        BlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(FavoriteView v) {
            v.onLaunch();
        }
    }

    @Override
    public void onError(Throwable error) {
        CollectionsViewProxy.ErrorCommand errorCommand = new CollectionsViewProxy.ErrorCommand(error);
        this.mViewCommands.beforeApply(errorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.onError(error);
        }

        this.mViewCommands.afterApply(errorCommand);
    }

    /**
     * Under SkipStrategy the error is shown once to the views present at the call. It is never
     * replayed when a view reattaches.
     */
    public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FavoriteView view) {
            view.onError(this.error);
        }
    }

    @Override
    public void onFinish() {
        // Same order as blockUi.
        CollectionsViewProxy.UnblockUiCommand unblockUiCommand = new CollectionsViewProxy.UnblockUiCommand();
        this.mViewCommands.beforeApply(unblockUiCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<FavoriteView> iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = iterator.next();
            view.onFinish();
        }

        this.mViewCommands.afterApply(unblockUiCommand);
    }

    /**
     * Both the class and the tag "unblockUi" differ from BlockUiCommand. The single-entry strategy
     * therefore keeps one block and one unblock command instead of one replacing the other.
     */
    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(FavoriteView v){
            v.onFinish();
        }
    }
}
