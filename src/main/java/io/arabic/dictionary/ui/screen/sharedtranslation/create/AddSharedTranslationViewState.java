/*
 * Records each call the presenter makes on SharedTranslationView as a command object and forwards
 * it to the attached views. The queue in mViewCommands keeps or drops commands by the strategy
 * each command names, and replays the kept ones through apply() to a view that attaches later.
 * AddToEndStrategy keeps each call, AddToEndSingleStrategy keeps only the latest command of its
 * class, and SkipStrategy keeps none. Each command holds the method arguments so that apply() can
 * repeat the call unchanged.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.create;

/**
 * Each view method wraps its arguments in a command and hands it to mViewCommands.beforeApply. It
 * then forwards the call to every view in mViews unless hasNotView() returns true, and finally hands
 * the same command to mViewCommands.afterApply.
 */
public class AddSharedTranslationViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SharedTranslationView> implements SharedTranslationView {
    @Override
    public void showLanguages(String sourceLanguage, String targetLanguage) {
        ShowLanguagesCommand showLanguagesCommand = new ShowLanguagesCommand(sourceLanguage, targetLanguage);
        // This runs before the hasNotView() check, so beforeApply receives the command even when no
        // view is called.
        this.mViewCommands.beforeApply(showLanguagesCommand);
        if (hasNotView()) {
            return;
        }
        // The views are called in iteration order of mViews, and the same argument objects go to
        // each of them.
        for (SharedTranslationView view : this.mViews) {
            view.showLanguages(sourceLanguage, targetLanguage);
        }
        // This is reached only after every view in mViews has received the call, and is skipped on
        // the early return.
        this.mViewCommands.afterApply(showLanguagesCommand);
    }

    /**
     * With AddToEndStrategy, calling showLanguages three times leaves three commands, and a view
     * attaching later receives all three in call order.
     */
    public class ShowLanguagesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationView> {
        public final String sourceLanguage;
        public final String targetLanguage;

        ShowLanguagesCommand(String sourceLanguage, String targetLanguage) {
            super("showLanguages", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.sourceLanguage = sourceLanguage;
            this.targetLanguage = targetLanguage;
        }

        /**
         * apply() repeats the call with the stored strings, which may be null because nothing here
         * checks them.
         */
        @Override
        public void apply(SharedTranslationView view) {
            view.showLanguages(this.sourceLanguage, this.targetLanguage);
        }
    }

    @Override
    public void showTexts(String oldText, String newText) {
        // The command class is ShowDetailsCommand with tag "showDetails", yet apply() calls
        // showTexts, so searching by the method name will not find this tag.
        ShowDetailsCommand showDetailsCommand = new ShowDetailsCommand(oldText, newText);
        this.mViewCommands.beforeApply(showDetailsCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationView view : this.mViews) {
            view.showTexts(oldText, newText);
        }
        this.mViewCommands.afterApply(showDetailsCommand);
    }

    public class ShowDetailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationView> {
        public final String oldText;
        public final String newText;

        ShowDetailsCommand(String oldText, String newText) {
            super("showDetails", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.oldText = oldText;
            this.newText = newText;
        }

        @Override
        public void apply(SharedTranslationView view) {
            view.showTexts(this.oldText, this.newText);
        }
    }

    @Override
    public void onSaveSuccess() {
        // The class and tag say "created", but the command replays onSaveSuccess(), and
        // AddToEndStrategy keeps it, so a view attaching later also receives the success call.
        SharedTranslationCreatedCommand sharedTranslationCreatedCommand = new SharedTranslationCreatedCommand();
        this.mViewCommands.beforeApply(sharedTranslationCreatedCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationView view : this.mViews) {
            view.onSaveSuccess();
        }
        this.mViewCommands.afterApply(sharedTranslationCreatedCommand);
    }

    public class SharedTranslationCreatedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationView> {

        SharedTranslationCreatedCommand() {
            super("onSharedTranslationCreated", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(SharedTranslationView view) {
            view.onSaveSuccess();
        }
    }

    @Override
    public void onError(Throwable error) {
        // SkipStrategy keeps no ErrorCommand, so the error reaches only the views attached now,
        // and a view attaching later never sees it.
        ErrorCommand errorCommand = new ErrorCommand(error);
        this.mViewCommands.beforeApply(errorCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationView view : this.mViews) {
            view.onError(error);
        }
        this.mViewCommands.afterApply(errorCommand);
    }

    public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SharedTranslationView view) {
            view.onError(this.error);
        }
    }

    @Override
    public void onLaunch() {
        // With AddToEndSingleStrategy, the calls onLaunch, onFinish, onLaunch leave one
        // UnblockUiCommand followed by one BlockUiCommand, because the second BlockUiCommand
        // removes the first before it is appended; a view attaching then is replayed unblock and
        // then block, and ends blocked.
        BlockUiCommand blockUiCommand = new BlockUiCommand();
        this.mViewCommands.beforeApply(blockUiCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationView view : this.mViews) {
            view.onLaunch();
        }
        this.mViewCommands.afterApply(blockUiCommand);
    }

    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationView> {

        BlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SharedTranslationView view) {
            view.onLaunch();
        }
    }

    @Override
    public void onFinish() {
        // UnblockUiCommand likewise keeps only its latest instance, and because BlockUiCommand is
        // a different class, neither removes the other, so both can sit in the queue at once.
        UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        this.mViewCommands.beforeApply(unblockUiCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationView view : this.mViews) {
            view.onFinish();
        }
        this.mViewCommands.afterApply(unblockUiCommand);
    }

    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationView> {

        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SharedTranslationView view) {
            view.onFinish();
        }
    }
}
