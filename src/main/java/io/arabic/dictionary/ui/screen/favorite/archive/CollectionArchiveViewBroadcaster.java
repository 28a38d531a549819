package io.arabic.dictionary.ui.screen.favorite.archive;

import io.arabic.dictionary.data.model.Collection2;

import java.util.List;

/**
 * Implements CollectionArchiveView by passing each call on to every view in this.b. Each call is
 * also wrapped in an event that keeps its arguments, so the event's a(view) can repeat the same
 * call later.
 */
public class CollectionArchiveViewBroadcaster extends c.b.a.o.a<CollectionArchiveView> implements CollectionArchiveView {

    public class CollectionArchiveShowCollectionsEvent extends c.b.a.o.b_2<CollectionArchiveView> {

        /**
         * The list is stored as given, not copied, so any later change to it shows up when the
         * event repeats the call.
         */
        public final List<Collection2> collections;

        CollectionArchiveShowCollectionsEvent(List<Collection2> collections) {
            // The name string matches the view method the event calls. blockUi and unblockUi share
            // c.b.a.o.d.a, showCollections uses b_2, and the callback and error events use d_2.
            super("showCollections", c.b.a.o.d.b_2.class);
            this.collections = collections;
        }

        @Override
        public void a(CollectionArchiveView view) {
            view.showCollections(this.collections);
        }
    }

    public class CollectionArchiveBlockUiEvent extends c.b.a.o.b_2<CollectionArchiveView> {

        CollectionArchiveBlockUiEvent() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(CollectionArchiveView view) {
            view.blockUi();
        }
    }

    public class CollectionRemovedEvent extends c.b.a.o.b_2<CollectionArchiveView> {

        CollectionRemovedEvent() {
            super("onCollectionRemoved", c.b.a.o.d.d_2.class);
        }

        @Override
        public void a(CollectionArchiveView view) {
            view.onCollectionRemoved();
        }
    }

    public class CollectionArchivedEvent extends c.b.a.o.b_2<CollectionArchiveView> {

        /**
         * The id is kept so a repeated call passes the same collection as the original.
         */
        public final long collectionId;

        CollectionArchivedEvent(long collectionId) {
            super("onCollectionArchived", c.b.a.o.d.d_2.class);
            this.collectionId = collectionId;
        }

        @Override
        public void a(CollectionArchiveView view) {
            view.onCollectionArchived(this.collectionId);
        }
    }

    public class CollectionArchiveErrorEvent extends c.b.a.o.b_2<CollectionArchiveView> {

        public final Throwable error;

        CollectionArchiveErrorEvent(Throwable error) {
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(CollectionArchiveView view) {
            view.onError(this.error);
        }
    }

    public class CollectionArchiveUnblockUiEvent extends c.b.a.o.b_2<CollectionArchiveView> {

        CollectionArchiveUnblockUiEvent() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(CollectionArchiveView view) {
            view.unblockUi();
        }
    }

    @Override
    public void showCollections(List<Collection2> collections) {
        CollectionArchiveShowCollectionsEvent event = new CollectionArchiveShowCollectionsEvent(collections);
        // The event reaches this.a.b before the e() check, so that step runs even when no view is
        // called.
        this.a.b(event);
        if (e()) {
            return;
        }

        for (CollectionArchiveView view : this.b) {
            view.showCollections(collections);
        }

        // Reached only after every view in this.b has been called; when e() returns true this step
        // is skipped.
        this.a.a(event);
    }

    @Override
    public void blockUi() {
        CollectionArchiveBlockUiEvent event = new CollectionArchiveBlockUiEvent();
        // Same three steps in the same order as showCollections; keep every method below in step
        // with them.
        this.a.b(event);

        if (e()) {
            return;
        }

        for (CollectionArchiveView view : this.b) {
            view.blockUi();
        }

        this.a.a(event);
    }

    @Override
    public void onCollectionRemoved() {
        CollectionRemovedEvent event = new CollectionRemovedEvent();
        this.a.b(event);

        if (e()) {
            return;
        }

        for (CollectionArchiveView view : this.b) {
            view.onCollectionRemoved();
        }

        this.a.a(event);
    }

    @Override
    public void onCollectionArchived(long collectionId) {
        CollectionArchivedEvent event = new CollectionArchivedEvent(collectionId);
        this.a.b(event);

        if (e()) {
            return;
        }

        for (CollectionArchiveView view : this.b) {
            view.onCollectionArchived(collectionId);
        }

        this.a.a(event);
    }

    @Override
    public void onError(Throwable error) {
        CollectionArchiveErrorEvent event = new CollectionArchiveErrorEvent(error);
        this.a.b(event);

        if (e()) {
            return;
        }

        for (CollectionArchiveView view : this.b) {
            view.onError(error);
        }

        this.a.a(event);
    }

    @Override
    public void unblockUi() {
        CollectionArchiveUnblockUiEvent event = new CollectionArchiveUnblockUiEvent();
        this.a.b(event);

        if (e()) {
            return;
        }

        for (CollectionArchiveView view : this.b) {
            view.unblockUi();
        }

        this.a.a(event);
    }
}
