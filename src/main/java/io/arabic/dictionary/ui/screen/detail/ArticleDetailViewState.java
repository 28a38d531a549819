package io.arabic.dictionary.ui.screen.detail;

import io.arabic.dictionary.data.model.Article;
import io.arabic.dictionary.g.auth.MeaningType;

import java.util.List;

/**
 * ViewState that records ArticleDetailView commands and forwards them to the attached views.
 */
public class ArticleDetailViewState extends c.b.a.o.a<ArticleDetailView> implements ArticleDetailView {

    /**
     * Same order as the other methods: a.b, the early return on e(), the direct calls to each view
     * in b, then a.a. Moving a.b below the return would skip it whenever e() is true.
     */
    @Override
    public void showArticle(final Article article, final List<? extends Article> articles) {

        // The command keeps the article and list references the views receive. Later changes to
        // the list show up when its a() runs.
        final ShowArticleCommand showArticleCommand = new ShowArticleCommand(article, articles);
        a.b(showArticleCommand);
        if (e()) return;

        for (final ArticleDetailView viewCopy : b) {
            viewCopy.showArticle(article, articles);
        }

        a.a(showArticleCommand);

    }

    @Override
    public void blockUi() {

        final BlockUiCommand blockUiCommand = new BlockUiCommand();
        a.b(blockUiCommand);
        if (e()) return;

        for (final ArticleDetailView viewCopy : b) {
            viewCopy.blockUi();
        }

        a.a(blockUiCommand);

    }


    @Override
    public void setLoading(final boolean tasrifButtonVisible) {

        // The parameter is named tasrifButtonVisible. The same boolean goes to the views and into
        // the command.
        final TasrifButtonCommand TasrifButtonCommand = new TasrifButtonCommand(tasrifButtonVisible);
        a.b(TasrifButtonCommand);
        if (e()) return;

        for (final ArticleDetailView viewCopy : b) {
            viewCopy.setLoading(tasrifButtonVisible);
        }

        a.a(TasrifButtonCommand);

    }


    @Override
    public void showSearchResult(final MeaningType query, final boolean isFavorite) {

        // The MeaningType arrives as query and is stored with isFavorite for later a() calls.
        final FavoriteUpdatedCommand FavoriteUpdatedCommand = new FavoriteUpdatedCommand(query, isFavorite);
        a.b(FavoriteUpdatedCommand);
        if (e()) return;

        for (final ArticleDetailView viewCopy : b) {
            viewCopy.showSearchResult(query, isFavorite);
        }

        a.a(FavoriteUpdatedCommand);

    }

    @Override
    public void showError(final Throwable throwable) {

        final ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        a.b(showErrorCommand);
        if (e()) return;

        for (final ArticleDetailView viewCopy : b) {
            viewCopy.showError(throwable);
        }

        a.a(showErrorCommand);

    }

    @Override
    public void unblockUi() {

        final UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        a.b(unblockUiCommand);
        if (e()) return;

        for (final ArticleDetailView viewCopy : b) {
            viewCopy.unblockUi();
        }

        a.a(unblockUiCommand);

    }

    /**
     * Execute {@link ArticleDetailView#showArticle(Article, List)} and save method call in {@link #a}
     */

    public class ShowArticleCommand extends c.b.a.o.b_2<ArticleDetailView> {
        public final Article article;
        public final List<? extends Article> articles;

        ShowArticleCommand(final Article article, final List<? extends Article> articles) {
            // Every command in this class passes c.b.a.o.d.a except ShowErrorCommand, which passes
            // d_2.
            super("showArticle", c.b.a.o.d.a.class);
            this.article = article;
            this.articles = articles;
        }

        @Override
        public void a(final ArticleDetailView viewCopy) {
            viewCopy.showArticle(article, articles);
        }
    }


    /**
     * Execute {@link ArticleDetailView#blockUi()} and save method call in {@link #a}
     */

    public class BlockUiCommand extends c.b.a.o.b_2<ArticleDetailView> {
        BlockUiCommand() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ArticleDetailView viewCopy) {
            viewCopy.blockUi();
        }
    }

    /**
     * Execute {@link ArticleDetailView#setLoading(boolean)} and save method call in {@link #a}
     */

    public class TasrifButtonCommand extends c.b.a.o.b_2<ArticleDetailView> {
        public final boolean tasrifButtonVisible;

        TasrifButtonCommand(final boolean tasrifButtonVisible) {
            // The tag "showTasrifButton" is not the method name setLoading.
            super("showTasrifButton", c.b.a.o.d.a.class);
            this.tasrifButtonVisible = tasrifButtonVisible;
        }

        @Override
        public void a(final ArticleDetailView viewCopy) {
            viewCopy.setLoading(tasrifButtonVisible);
        }
    }

    /**
     * Execute {@link ArticleDetailView#showSearchResult(MeaningType, boolean)} and save method call in {@link #a}
     */

    public class FavoriteUpdatedCommand extends c.b.a.o.b_2<ArticleDetailView> {
        public final MeaningType query;
        public final boolean isFavorite;

        FavoriteUpdatedCommand(final MeaningType query, final boolean isFavorite) {
            // The tag "onFavoriteUpdated" is not the method name showSearchResult.
            super("onFavoriteUpdated", c.b.a.o.d.a.class);
            this.query = query;
            this.isFavorite = isFavorite;
        }

        @Override
        public void a(final ArticleDetailView viewCopy) {
            viewCopy.showSearchResult(query, isFavorite);
        }
    }


    /**
     * Execute {@link ArticleDetailView#showError(Throwable)} and save method call in {@link #a}
     */

    public class ShowErrorCommand extends c.b.a.o.b_2<ArticleDetailView> {
        public final Throwable throwable;

        ShowErrorCommand(final Throwable throwable) {
            // The tag "onError" is not the method name showError. Only this command in the class
            // passes d_2.
            super("onError", c.b.a.o.d.d_2.class);
            this.throwable = throwable;
        }

        @Override
        public void a(final ArticleDetailView viewCopy) {
            viewCopy.showError(throwable);
        }
    }

    /**
     * Execute {@link ArticleDetailView#unblockUi()} and save method call in {@link #a}
     */

    public class UnblockUiCommand extends c.b.a.o.b_2<ArticleDetailView> {
        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ArticleDetailView viewCopy) {
            viewCopy.unblockUi();
        }
    }

}
