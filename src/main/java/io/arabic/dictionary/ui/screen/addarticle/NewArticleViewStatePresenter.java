package io.arabic.dictionary.ui.screen.addarticle;

/**
 * Every view method below follows one order: build the command, pass it to a.b, return if e() is
 * true, call each view in b, then pass it to a.a.
 */
public class NewArticleViewStatePresenter extends c.b.a.o.a<AddArticleView> implements AddArticleView {

    /**
     * Named blockUi but calls onStart; it shares the class argument c.b.a.o.d.a with
     * UnblockUiCommand, which calls onFinish.
     */
    public class BlockUiCommand extends c.b.a.o.b_2<AddArticleView> {
        BlockUiCommand() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final AddArticleView view) {
            view.onStart();
        }
    }

    @Override
    public void onError(final Throwable error) {
        final ErrorCommand command = new ErrorCommand(error);
        // a.b gets the command before the e() check, so it is handed over even when the views are
        // skipped; a.a is reached only after all views ran.
        a.b(command);
        if (e()) {
            return;
        }
        for (final AddArticleView viewClass : b) {
            viewClass.onError(error);
        }
        a.a(command);
    }

    public class ArticleAddedCommand extends c.b.a.o.b_2<AddArticleView> {
        ArticleAddedCommand() {
            super("onArticleAdded", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(final AddArticleView view) {
            view.finish();
        }
    }

    @Override
    public void onStart() {
        final BlockUiCommand command = new BlockUiCommand();
        a.b(command);
        if (e()) {
            return;
        }
        for (final AddArticleView viewClass : b) {
            viewClass.onStart();
        }
        a.a(command);
    }

    public class ErrorCommand extends c.b.a.o.b_2<AddArticleView> {
        /**
         * Keeps the same Throwable instance, so every later a(view) call passes the original error
         * object.
         */
        public final Throwable error;

        ErrorCommand(final Throwable error) {
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(final AddArticleView view) {
            view.onError(error);
        }
    }

    @Override
    public void showError(final String error) {
        final ValidationErrorCommand command = new ValidationErrorCommand(error);
        a.b(command);
        if (e()) {
            return;
        }
        for (final AddArticleView viewClass : b) {
            viewClass.showError(error);
        }
        a.a(command);
    }

    @Override
    public void finish() {
        final ArticleAddedCommand command = new ArticleAddedCommand();
        a.b(command);
        if (e()) {
            return;
        }
        for (final AddArticleView viewClass : b) {
            viewClass.finish();
        }
        a.a(command);
    }

    public class UnblockUiCommand extends c.b.a.o.b_2<AddArticleView> {
        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final AddArticleView view) {
            view.onFinish();
        }
    }

    public class ValidationErrorCommand extends c.b.a.o.b_2<AddArticleView> {
        public final String error;

        ValidationErrorCommand(final String error) {
            super("showValidationError", c.b.a.o.d.b_2.class);
            this.error = error;
        }

        @Override
        public void a(final AddArticleView view) {
            view.showError(error);
        }
    }

    @Override
    public void onFinish() {
        final UnblockUiCommand command = new UnblockUiCommand();
        a.b(command);
        if (e()) {
            return;
        }
        for (final AddArticleView viewClass : b) {
            viewClass.onFinish();
        }
        a.a(command);
    }
}
