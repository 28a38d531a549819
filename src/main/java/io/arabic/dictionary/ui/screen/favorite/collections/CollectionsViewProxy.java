package io.arabic.dictionary.ui.screen.favorite.collections;

import io.arabic.dictionary.data.model.FavoriteCollection;

import java.util.Iterator;
import java.util.List;

// Records each view command and forwards it to the attached views.
public class CollectionsViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<FavoriteView> implements FavoriteView {
    @Override
    public void showCollections(List<FavoriteCollection> collections) {
        CollectionsViewProxy.ShowCollectionsCommand showCollectionsCommand = new CollectionsViewProxy.ShowCollectionsCommand(collections);
        // The command goes to this.a.b before the e() check, so it is handed over even when no
        // view is called.
        this.mViewCommands.beforeApply(showCollectionsCommand);
        // When e() returns true, no view is called and this.a.a is skipped for this command.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.showCollections(collections);
        }

        // Reached only after every attached view has been called; an exception from a view skips
        // it.
        this.mViewCommands.afterApply(showCollectionsCommand);
    }

    public class ShowCollectionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final List<FavoriteCollection> collections;

        ShowCollectionsCommand(List<FavoriteCollection> collections) {
            // Uses the same class argument, c.b.a.o.d.a, as the training list, blockUi and
            // unblockUi commands.
            super("showCollections", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // Keeps the caller's list by reference, so later changes to that list are seen when
            // the command is applied.
            this.collections = collections;
        }

        @Override
        public void apply(FavoriteView view) {
            view.showCollections(this.collections);
        }
    }

    @Override
    public void showFavorites(List<FavoriteCollection> collections) {
        // Same order as showCollections: hand to this.a.b, check e(), call each view, then
        // this.a.a.
        CollectionsViewProxy.ShowTrainingCollectionsCommand showTrainingCollectionsCommand = new CollectionsViewProxy.ShowTrainingCollectionsCommand(collections);
        this.mViewCommands.beforeApply(showTrainingCollectionsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.showFavorites(collections);
        }

        this.mViewCommands.afterApply(showTrainingCollectionsCommand);
    }

    public class ShowTrainingCollectionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final List<FavoriteCollection> trainingCollections;

        ShowTrainingCollectionsCommand(List<FavoriteCollection> trainingCollections) {
            super("showTrainingCollections", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // Also a reference to the caller's list, not a copy.
            this.trainingCollections = trainingCollections;
        }

        @Override
        public void apply(FavoriteView view) {
            view.showFavorites(this.trainingCollections);
        }
    }

    @Override
    public void onFavoriteAdded(long archivedCollectionId) {
        // Recorded as CollectionArchivedCommand; applying it calls onFavoriteAdded with the same
        // id.
        CollectionsViewProxy.CollectionArchivedCommand collectionArchivedCommand = new CollectionsViewProxy.CollectionArchivedCommand(archivedCollectionId);
        this.mViewCommands.beforeApply(collectionArchivedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            // The id is forwarded unchanged, so zero or negative values reach the views as given.
            view.onFavoriteAdded(archivedCollectionId);
        }

        this.mViewCommands.afterApply(collectionArchivedCommand);
    }

    public class CollectionArchivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final long archivedCollectionId;

        CollectionArchivedCommand(long archivedCollectionId) {
            // The archive, remove, rename, add and error commands all pass c.b.a.o.d.d_2 as the
            // class argument.
            super("onCollectionArchived", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.archivedCollectionId = archivedCollectionId;
        }

        @Override
        public void apply(FavoriteView view) {
            view.onFavoriteAdded(this.archivedCollectionId);
        }
    }

    @Override
    public void refresh() {
        // Recorded as CollectionRemovedCommand; applying it calls refresh.
        CollectionsViewProxy.CollectionRemovedCommand collectionRemovedCommand = new CollectionsViewProxy.CollectionRemovedCommand();
        this.mViewCommands.beforeApply(collectionRemovedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.refresh();
        }

        this.mViewCommands.afterApply(collectionRemovedCommand);
    }

    public class CollectionRemovedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        CollectionRemovedCommand() {
            // Takes no arguments, so every instance replays the same call.
            super("onCollectionRemoved", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(FavoriteView view) {
            view.refresh();
        }
    }

    @Override
    public void onCollectionRenamed(String newName) {
        // A null name is stored and forwarded unchanged.
        CollectionsViewProxy.CollectionRenamedCommand collectionRenamedCommand = new CollectionsViewProxy.CollectionRenamedCommand(newName);
        this.mViewCommands.beforeApply(collectionRenamedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.onCollectionRenamed(newName);
        }

        this.mViewCommands.afterApply(collectionRenamedCommand);
    }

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
    public void onCollectionDeleted(String addedName) {
        // Recorded as CollectionAddedCommand; applying it calls onCollectionDeleted with the same
        // name.
        CollectionsViewProxy.CollectionAddedCommand collectionAddedCommand = new CollectionsViewProxy.CollectionAddedCommand(addedName);
        this.mViewCommands.beforeApply(collectionAddedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.onCollectionDeleted(addedName);
        }

        this.mViewCommands.afterApply(collectionAddedCommand);
    }

    public class CollectionAddedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final String addedName;

        CollectionAddedCommand(String addedName) {
            // The tag string differs from the method name; the base constructor receives this tag
            // and class.
            super("onCollectionAdded", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.addedName = addedName;
        }

        @Override
        public void apply(FavoriteView view) {
            view.onCollectionDeleted(this.addedName);
        }
    }

    @Override
    public void onLaunch() {
        // Same order as the other methods: hand to this.a.b, check e(), call each view, then
        // this.a.a.
        CollectionsViewProxy.BlockUiCommand blockUiCommand = new CollectionsViewProxy.BlockUiCommand();
        this.mViewCommands.beforeApply(blockUiCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.onLaunch();
        }
        this.mViewCommands.afterApply(blockUiCommand);
    }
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

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.onError(error);
        }

        this.mViewCommands.afterApply(errorCommand);
    }

    public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavoriteView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            // A null error is stored and forwarded unchanged.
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
        // Same order as blockUi; unblockUi also passes the class argument c.b.a.o.d.a.
        CollectionsViewProxy.UnblockUiCommand unblockUiCommand = new CollectionsViewProxy.UnblockUiCommand();
        this.mViewCommands.beforeApply(unblockUiCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.onFinish();
        }

        this.mViewCommands.afterApply(unblockUiCommand);
    }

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
