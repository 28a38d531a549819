package io.arabic.dictionary.ui.screen.favorite.collections2;

import io.arabic.dictionary.data.model.Collection2;

import java.util.HashSet;
import java.util.List;

/**
 * Each CollectionsView call becomes a command. It goes to a.b, then to every view in b, then to
 * a.a, unless e() returns true.
 */
public class CollectionsViewState extends c.b.a.o.a<CollectionsView> implements CollectionsView {

    @Override
    public void showCollections(List<Collection2> collections, HashSet<Long> selectedCollections) {
        CollectionsViewState.ShowCollectionsCommand command = new CollectionsViewState.ShowCollectionsCommand(collections, selectedCollections);
        // a.b gets the command even when e() is true and no view is called.
        a.b(command);
        if (!e()) {
            for (CollectionsView view : b) {
                view.showCollections(collections, selectedCollections);
            }
            // a.a is skipped when e() is true.
            a.a(command);
        }
    }

    @Override
    public void onCollectionsSaved(boolean collectionsUpdated) {
        CollectionsUpdatedCommand command = new CollectionsUpdatedCommand(collectionsUpdated);
        a.b(command);
        if (!e()) {
            for (CollectionsView view : b) {
                view.onCollectionsSaved(collectionsUpdated);
            }
            a.a(command);
        }
    }

    @Override
    public void onError(Throwable e) {
        CollectionsViewState.CollectionsErrorCommand command = new CollectionsViewState.CollectionsErrorCommand(e);
        a.b(command);
        if (!e()) {
            for (CollectionsView view : b) {
                view.onError(e);
            }
            a.a(command);
        }
    }

    @Override
    public void onStart() {
        CollectionsViewState.CollectionsBlockUiCommand command = new CollectionsViewState.CollectionsBlockUiCommand();
        a.b(command);
        if (!e()) {
            for (CollectionsView view : b) {
                view.onStart();
            }
            a.a(command);
        }
    }

    @Override
    public void onFinish() {
        CollectionsViewState.CollectionsUnblockUiCommand command = new CollectionsViewState.CollectionsUnblockUiCommand();
        a.b(command);
        if (!e()) {
            for (CollectionsView view : b) {
                view.onFinish();
            }
            a.a(command);
        }
    }


    public class ShowCollectionsCommand extends c.b.a.o.b_2<CollectionsView> {
        public final List<Collection2> collections;
        /**
         * Stored by reference, so changes made to the set afterwards are seen when a(...) runs.
         */
        public final HashSet<Long> selectedIds;

        ShowCollectionsCommand(List<Collection2> collections, HashSet<Long> selectedIds) {
            super("showCollections", c.b.a.o.d.b_2.class);
            this.collections = collections;
            this.selectedIds = selectedIds;
        }

        @Override
        public void a(CollectionsView viewState) {
            viewState.showCollections(this.collections, this.selectedIds);
        }
    }

    public class CollectionsUpdatedCommand extends c.b.a.o.b_2<CollectionsView> {
        public final boolean collectionsChanged;

        CollectionsUpdatedCommand(boolean collectionsChanged) {
            // The tag reads "onCollectionsUpdated", while the view method called is
            // onCollectionsSaved.
            super("onCollectionsUpdated", c.b.a.o.d.b_2.class);
            this.collectionsChanged = collectionsChanged;
        }

        @Override
        public void a(CollectionsView view) {
            view.onCollectionsSaved(this.collectionsChanged);
        }
    }

    public class CollectionsErrorCommand extends c.b.a.o.b_2<CollectionsView> {
        public final Throwable error;

        CollectionsErrorCommand(Throwable error) {
            // Passes d_2, while the show and saved commands pass b_2 and block/unblock pass d.a.
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(CollectionsView view) {
            view.onError(this.error);
        }
    }

    public class CollectionsBlockUiCommand extends c.b.a.o.b_2<CollectionsView> {
        CollectionsBlockUiCommand() {
            // Block and unblock pass c.b.a.o.d.a, unlike the same commands in the custom-meanings
            // view state.
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(CollectionsView view) {
            view.onStart();
        }
    }

    public class CollectionsUnblockUiCommand extends c.b.a.o.b_2<CollectionsView> {
        CollectionsUnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(CollectionsView viewState) {
            viewState.onFinish();
        }
    }
}
