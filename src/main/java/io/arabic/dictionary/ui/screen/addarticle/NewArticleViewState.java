/*
 * Records the add-article screen's view calls as commands and forwards them to the attached views.
 * Each public view method wraps its arguments in a matching nested command, hands it to
 * mViewCommands, and calls the same method on every view in mViews. Each command's apply replays
 * that call onto one view. The strategy class passed to each command's constructor tells the
 * command queue how to keep it: add-to-end-single for launch and finish, add-to-end for the close
 * and validation messages, and skip for thrown errors.
 */
package io.arabic.dictionary.ui.screen.addarticle;

/**
 * Every view method below follows one order: build the command, pass it to beforeApply, return if
 * hasNotView() is true, call each view in mViews, then pass it to afterApply.
 */
public class NewArticleViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AddArticleView> implements AddArticleView {

    /**
     * Replays onLaunch; it takes no arguments, so every instance applies the same call.
     */
    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddArticleView> {
        BlockUiCommand() {
            // The tag passed here is "blockUi", not the method name, and goes with the
            // add-to-end-single strategy.
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final AddArticleView view) {
            view.onLaunch();
        }
    }

    @Override
    public void onError(final Throwable error) {
        final ErrorCommand command = new ErrorCommand(error);
        // beforeApply gets the command before the hasNotView() check, so it is kept even when the
        // views are skipped; afterApply is reached only after all views ran.
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final AddArticleView viewClass : mViews) {
            viewClass.onError(error);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Replays close under the tag "onArticleAdded", with the add-to-end strategy.
     */
    public class ArticleAddedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddArticleView> {
        ArticleAddedCommand() {
            super("onArticleAdded", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(final AddArticleView view) {
            view.close();
        }
    }

    /**
     * Same steps as onError, using a BlockUiCommand and calling onLaunch on each view.
     */
    @Override
    public void onLaunch() {
        final BlockUiCommand command = new BlockUiCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final AddArticleView viewClass : mViews) {
            viewClass.onLaunch();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Uses the skip strategy, unlike the other commands here, which carry add-to-end strategies.
     */
    public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddArticleView> {
        /**
         * Keeps the same Throwable instance, so every later apply(view) call passes the original error
         * object.
         */
        public final Throwable error;

        ErrorCommand(final Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(final AddArticleView view) {
            view.onError(error);
        }
    }

    /**
     * Wraps the message in a ValidationErrorCommand; a null string is stored and forwarded as is.
     */
    @Override
    public void showError(final String error) {
        final ValidationErrorCommand command = new ValidationErrorCommand(error);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final AddArticleView viewClass : mViews) {
            viewClass.showError(error);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Builds an ArticleAddedCommand and calls close on each view, in the same order as the other
     * methods.
     */
    @Override
    public void close() {
        final ArticleAddedCommand command = new ArticleAddedCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final AddArticleView viewClass : mViews) {
            viewClass.close();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Replays onFinish under the tag "unblockUi", pairing with BlockUiCommand's "blockUi".
     */
    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddArticleView> {
        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final AddArticleView view) {
            view.onFinish();
        }
    }

    public class ValidationErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AddArticleView> {
        /**
         * Kept by reference and passed unchanged to view.showError on every apply.
         */
        public final String error;

        ValidationErrorCommand(final String error) {
            super("showValidationError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(final AddArticleView view) {
            view.showError(error);
        }
    }

    @Override
    public void onFinish() {
        final UnblockUiCommand command = new UnblockUiCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (final AddArticleView viewClass : mViews) {
            viewClass.onFinish();
        }
        mViewCommands.afterApply(command);
    }
}
