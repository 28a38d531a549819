package io.arabic.dictionary.ui.screen.favorite.collections;

import io.arabic.dictionary.data.model.Collection2;

import java.util.Iterator;
import java.util.List;

// Records each view command and forwards it to the attached views.
public class CollectionsViewProxy extends c.b.a.o.a<FavoriteView> implements FavoriteView {
    @Override
    public void showCollections(List<Collection2> collections) {
        CollectionsViewProxy.ShowCollectionsCommand showCollectionsCommand = new CollectionsViewProxy.ShowCollectionsCommand(collections);
        // The command goes to this.a.b before the e() check, so it is handed over even when no
        // view is called.
        this.a.b(showCollectionsCommand);
        // When e() returns true, no view is called and this.a.a is skipped for this command.
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.showCollections(collections);
        }

        // Reached only after every attached view has been called; an exception from a view skips
        // it.
        this.a.a(showCollectionsCommand);
    }

    public class ShowCollectionsCommand extends c.b.a.o.b_2<FavoriteView> {
        public final List<Collection2> collections;

        ShowCollectionsCommand(List<Collection2> collections) {
            // Uses the same class argument, c.b.a.o.d.a, as the training list, blockUi and
            // unblockUi commands.
            super("showCollections", c.b.a.o.d.a.class);
            // Keeps the caller's list by reference, so later changes to that list are seen when
            // the command is applied.
            this.collections = collections;
        }

        @Override
        public void a(FavoriteView view) {
            view.showCollections(this.collections);
        }
    }

    @Override
    public void showTrainingCollections(List<Collection2> collections) {
        // Same order as showCollections: hand to this.a.b, check e(), call each view, then
        // this.a.a.
        CollectionsViewProxy.ShowTrainingCollectionsCommand showTrainingCollectionsCommand = new CollectionsViewProxy.ShowTrainingCollectionsCommand(collections);
        this.a.b(showTrainingCollectionsCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.showTrainingCollections(collections);
        }

        this.a.a(showTrainingCollectionsCommand);
    }

    public class ShowTrainingCollectionsCommand extends c.b.a.o.b_2<FavoriteView> {
        public final List<Collection2> trainingCollections;

        ShowTrainingCollectionsCommand(List<Collection2> trainingCollections) {
            super("showTrainingCollections", c.b.a.o.d.a.class);
            // Also a reference to the caller's list, not a copy.
            this.trainingCollections = trainingCollections;
        }

        @Override
        public void a(FavoriteView view) {
            view.showTrainingCollections(this.trainingCollections);
        }
    }

    @Override
    public void onFavoriteAdded(long archivedCollectionId) {
        // Recorded as CollectionArchivedCommand; applying it calls onFavoriteAdded with the same
        // id.
        CollectionsViewProxy.CollectionArchivedCommand collectionArchivedCommand = new CollectionsViewProxy.CollectionArchivedCommand(archivedCollectionId);
        this.a.b(collectionArchivedCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            // The id is forwarded unchanged, so zero or negative values reach the views as given.
            view.onFavoriteAdded(archivedCollectionId);
        }

        this.a.a(collectionArchivedCommand);
    }

    public class CollectionArchivedCommand extends c.b.a.o.b_2<FavoriteView> {
        public final long archivedCollectionId;

        CollectionArchivedCommand(long archivedCollectionId) {
            // The archive, remove, rename, add and error commands all pass c.b.a.o.d.d_2 as the
            // class argument.
            super("onCollectionArchived", c.b.a.o.d.d_2.class);
            this.archivedCollectionId = archivedCollectionId;
        }

        @Override
        public void a(FavoriteView view) {
            view.onFavoriteAdded(this.archivedCollectionId);
        }
    }

    @Override
    public void refresh() {
        // Recorded as CollectionRemovedCommand; applying it calls refresh.
        CollectionsViewProxy.CollectionRemovedCommand collectionRemovedCommand = new CollectionsViewProxy.CollectionRemovedCommand();
        this.a.b(collectionRemovedCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.refresh();
        }

        this.a.a(collectionRemovedCommand);
    }

    public class CollectionRemovedCommand extends c.b.a.o.b_2<FavoriteView> {
        CollectionRemovedCommand() {
            // Takes no arguments, so every instance replays the same call.
            super("onCollectionRemoved", c.b.a.o.d.d_2.class);
        }

        @Override
        public void a(FavoriteView view) {
            view.refresh();
        }
    }

    @Override
    public void onCollectionRenamed(String newName) {
        // A null name is stored and forwarded unchanged.
        CollectionsViewProxy.CollectionRenamedCommand collectionRenamedCommand = new CollectionsViewProxy.CollectionRenamedCommand(newName);
        this.a.b(collectionRenamedCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.onCollectionRenamed(newName);
        }

        this.a.a(collectionRenamedCommand);
    }

    public class CollectionRenamedCommand extends c.b.a.o.b_2<FavoriteView> {
        public final String newName;

        CollectionRenamedCommand(String newName) {
            super("onCollectionRenamed", c.b.a.o.d.d_2.class);
            this.newName = newName;
        }

        @Override
        public void a(FavoriteView view) {
            view.onCollectionRenamed(this.newName);
        }
    }

    @Override
    public void onCollectionDeleted(String addedName) {
        // Recorded as CollectionAddedCommand; applying it calls onCollectionDeleted with the same
        // name.
        CollectionsViewProxy.CollectionAddedCommand collectionAddedCommand = new CollectionsViewProxy.CollectionAddedCommand(addedName);
        this.a.b(collectionAddedCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.onCollectionDeleted(addedName);
        }

        this.a.a(collectionAddedCommand);
    }

    public class CollectionAddedCommand extends c.b.a.o.b_2<FavoriteView> {
        public final String addedName;

        CollectionAddedCommand(String addedName) {
            // The tag string differs from the method name; the base constructor receives this tag
            // and class.
            super("onCollectionAdded", c.b.a.o.d.d_2.class);
            this.addedName = addedName;
        }

        @Override
        public void a(FavoriteView view) {
            view.onCollectionDeleted(this.addedName);
        }
    }

    @Override
    public void blockUi() {
        // Same order as the other methods: hand to this.a.b, check e(), call each view, then
        // this.a.a.
        CollectionsViewProxy.BlockUiCommand blockUiCommand = new CollectionsViewProxy.BlockUiCommand();
        this.a.b(blockUiCommand);
        if (this.e()) {
            return;
        }
        Iterator iterator = this.b.iterator();
        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.blockUi();
        }
        this.a.a(blockUiCommand);
    }
    public class BlockUiCommand extends c.b.a.o.b_2<FavoriteView> {
        BlockUiCommand() {
            super("blockUi", c.b.a.o.d.a.class);
        }
        @Override
        public void a(FavoriteView v) {
            v.blockUi();
        }
    }

    @Override
    public void showError(Throwable error) {
        CollectionsViewProxy.ErrorCommand errorCommand = new CollectionsViewProxy.ErrorCommand(error);
        this.a.b(errorCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.showError(error);
        }

        this.a.a(errorCommand);
    }

    public class ErrorCommand extends c.b.a.o.b_2<FavoriteView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            // A null error is stored and forwarded unchanged.
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(FavoriteView view) {
            view.showError(this.error);
        }
    }

    @Override
    public void unblockUi() {
        // Same order as blockUi; unblockUi also passes the class argument c.b.a.o.d.a.
        CollectionsViewProxy.UnblockUiCommand unblockUiCommand = new CollectionsViewProxy.UnblockUiCommand();
        this.a.b(unblockUiCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FavoriteView view = (FavoriteView) iterator.next();
            view.unblockUi();
        }

        this.a.a(unblockUiCommand);
    }

    public class UnblockUiCommand extends c.b.a.o.b_2<FavoriteView> {
        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }
        @Override
        public void a(FavoriteView v){
            v.unblockUi();
        }
    }
}
