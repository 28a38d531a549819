package io.arabic.dictionary.ui.screen.favorite.article;

import io.arabic.dictionary.data.model.Article2;

import java.util.List;

/**
 * Implements FavoriteArticlesView by passing each call on to every view in this.b. Each call is
 * also wrapped in an event holding its arguments, so the event's a(view) can repeat it later.
 */
public class FavoriteArticlesViewBroadcaster extends c.b.a.o.a<FavoriteArticlesView> implements FavoriteArticlesView {

    public class FavoriteArticlesUnblockUiEvent extends c.b.a.o.b_2<FavoriteArticlesView> {

        FavoriteArticlesUnblockUiEvent() {
            // unblockUi and blockUi share c.b.a.o.d.a; the removed, edited and error events use
            // d_2.
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(FavoriteArticlesView view) {
            view.unblockUi();
        }
    }

    public class FavoriteArticlesBlockUiEvent extends c.b.a.o.b_2<FavoriteArticlesView> {

        FavoriteArticlesBlockUiEvent() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(FavoriteArticlesView view) {
            view.blockUi();
        }
    }

    public class FavoriteArticlesErrorEvent extends c.b.a.o.b_2<FavoriteArticlesView> {

        public final Throwable error;

        FavoriteArticlesErrorEvent(Throwable error) {
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(FavoriteArticlesView view) {
            view.onError(this.error);
        }
    }

    public class FavoritesEditedEvent extends c.b.a.o.b_2<FavoriteArticlesView> {

        public final String collectionName;
        /**
         * Both values are kept so a repeated call gets the same collection name and action as the
         * original.
         */
        public final FavoriteArticleAction transferType;

        FavoritesEditedEvent(String collectionName, FavoriteArticleAction transferType) {
            super("onFavoritesEdited", c.b.a.o.d.d_2.class);
            this.collectionName = collectionName;
            this.transferType = transferType;
        }

        @Override
        public void a(FavoriteArticlesView view) {
            view.onFavoritesEdited(this.collectionName, this.transferType);
        }
    }

    public class FavoritesRemovedEvent extends c.b.a.o.b_2<FavoriteArticlesView> {

        FavoritesRemovedEvent() {
            super("onFavoritesRemoved", c.b.a.o.d.d_2.class);
        }

        @Override
        public void a(FavoriteArticlesView view) {
            view.onFavoritesRemoved();
        }
    }

    public class FavoriteArticlesShowFavoritesEvent extends c.b.a.o.b_2<FavoriteArticlesView> {

        public final String collectionName;
        public final List<Article2> favorites;

        FavoriteArticlesShowFavoritesEvent(String collectionName, List<Article2> favorites) {
            // Only this event uses c.b.a.o.d.c_2. The name string matches the view method it
            // calls.
            super("showFavorites", c.b.a.o.d.c_2.class);
            this.collectionName = collectionName;
            // The list is kept as given, not copied, so changes made to it afterwards show up on a
            // repeated call.
            this.favorites = favorites;
        }

        @Override
        public void a(FavoriteArticlesView view) {
            view.showFavorites(this.collectionName, this.favorites);
        }
    }

    @Override
    public void showFavorites(String collectionName, List<Article2> favorites) {
        FavoriteArticlesShowFavoritesEvent event = new FavoriteArticlesShowFavoritesEvent(collectionName, favorites);
        // The event reaches this.a.b before the e() check, so that step runs even when no view is
        // called.
        this.a.b(event);
        if (e()) {
            return;
        }

        for (FavoriteArticlesView view : this.b) {
            view.showFavorites(collectionName, favorites);
        }

        // Reached only after all views in this.b have been called; skipped when e() returns true.
        this.a.a(event);
    }

    @Override
    public void blockUi() {
        // Same order as showFavorites: hand the event to this.a.b, check e(), call each view, then
        // this.a.a.
        FavoriteArticlesBlockUiEvent event = new FavoriteArticlesBlockUiEvent();
        this.a.b(event);

        if (e()) {
            return;
        }

        for (FavoriteArticlesView view : this.b) {
            view.blockUi();
        }

        this.a.a(event);
    }

    @Override
    public void onFavoritesRemoved() {
        FavoritesRemovedEvent event = new FavoritesRemovedEvent();
        this.a.b(event);

        if (e()) {
            return;
        }

        for (FavoriteArticlesView view : this.b) {
            view.onFavoritesRemoved();
        }

        this.a.a(event);
    }

    @Override
    public void onFavoritesEdited(String collectionName, FavoriteArticleAction transferType) {
        FavoritesEditedEvent event = new FavoritesEditedEvent(collectionName, transferType);
        this.a.b(event);

        if (e()) {
            return;
        }

        for (FavoriteArticlesView view : this.b) {
            view.onFavoritesEdited(collectionName, transferType);
        }

        this.a.a(event);
    }

    @Override
    public void onError(Throwable error) {
        FavoriteArticlesErrorEvent event = new FavoriteArticlesErrorEvent(error);
        this.a.b(event);

        if (e()) {
            return;
        }

        for (FavoriteArticlesView view : this.b) {
            view.onError(error);
        }

        this.a.a(event);
    }

    @Override
    public void unblockUi() {
        FavoriteArticlesUnblockUiEvent event = new FavoriteArticlesUnblockUiEvent();
        this.a.b(event);

        if (e()) {
            return;
        }

        for (FavoriteArticlesView view : this.b) {
            view.unblockUi();
        }

        this.a.a(event);
    }
}
