package io.arabic.dictionary.ui.screen.conjugation;

/**
 * ViewState that records ConjugationView commands and forwards them to the attached views.
 */
public class VerbTasrifViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ConjugationView> implements ConjugationView {

    /**
     * Same order as the other methods: beforeApply, the early return on hasNotView(), the direct
     * calls to each view in mViews, then afterApply only when hasNotView() was false.
     */
    @Override
    public void onError(final Throwable throwable) {

        final ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        mViewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (final ConjugationView viewCopy : mViews) {
            viewCopy.onError(throwable);
        }

        mViewCommands.afterApply(showErrorCommand);

    }

    @Override
    public void onLaunch() {

        final BlockUiCommand blockUiCommand = new BlockUiCommand();
        mViewCommands.beforeApply(blockUiCommand);
        if (hasNotView()) return;

        for (final ConjugationView viewCopy : mViews) {
            viewCopy.onLaunch();
        }

        mViewCommands.afterApply(blockUiCommand);

    }


    @Override
    public void showTable(final String html) {

        // The command stores html so that its apply() repeats showTable with the same string.
        final ShowConjugatedVerbCommand showConjugatedVerbCommand = new ShowConjugatedVerbCommand(html);
        mViewCommands.beforeApply(showConjugatedVerbCommand);
        if (hasNotView()) return;

        for (final ConjugationView viewCopy : mViews) {
            viewCopy.showTable(html);
        }

        mViewCommands.afterApply(showConjugatedVerbCommand);

    }

    @Override
    public void onFinish() {

        final UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        mViewCommands.beforeApply(unblockUiCommand);
        if (hasNotView()) return;

        for (final ConjugationView viewCopy : mViews) {
            viewCopy.onFinish();
        }

        mViewCommands.afterApply(unblockUiCommand);

    }

    /**
     * Execute {@link ConjugationView#onError(Throwable)} and save method call in {@link #mViewCommands}
     */

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConjugationView> {
        public final Throwable throwable;

        ShowErrorCommand(final Throwable throwable) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(final ConjugationView viewCopy) {
            viewCopy.onError(throwable);
        }
    }


    /**
     * Execute {@link ConjugationView#onLaunch()} and save method call in {@link #mViewCommands}
     */

    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConjugationView> {
        BlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ConjugationView viewCopy) {
            viewCopy.onLaunch();
        }
    }

    /**
     * Execute {@link ConjugationView#showTable(String)} and save method call in {@link #mViewCommands}
     */

    public class ShowConjugatedVerbCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConjugationView> {
        public final String html;

        ShowConjugatedVerbCommand(final String html) {
            super("showConjugatedVerb", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.html = html;
        }

        @Override
        public void apply(final ConjugationView viewCopy) {
            viewCopy.showTable(html);
        }
    }


    /**
     * Execute {@link ConjugationView#onFinish()} and save method call in {@link #mViewCommands}
     */

    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConjugationView> {
        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final ConjugationView viewCopy) {
            viewCopy.onFinish();
        }
    }

}
