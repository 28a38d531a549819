package io.arabic.dictionary.ui.screen.conjugation;

/**
 * ViewState that records ConjugationView commands and forwards them to the attached views.
 */
public class VerbTasrifViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ConjugationView> implements ConjugationView {

    /**
     * Same order as the other methods: a.b, the early return on e(), the direct calls to each view
     * in b, then a.a only when e() was false.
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

        // The command stores html so that its a() repeats showTable with the same string.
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
     * Execute {@link ConjugationView#showError(Throwable)} and save method call in {@link #a}
     */

    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConjugationView> {
        public final Throwable throwable;

        ShowErrorCommand(final Throwable throwable) {
            // The tag "onError" is not the method name showError. Only this command in the class
            // passes d_2.
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(final ConjugationView viewCopy) {
            viewCopy.onError(throwable);
        }
    }


    /**
     * Execute {@link ConjugationView#blockUi()} and save method call in {@link #a}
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
     * Execute {@link ConjugationView#showTable(String)} and save method call in {@link #a}
     */

    public class ShowConjugatedVerbCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ConjugationView> {
        public final String html;

        ShowConjugatedVerbCommand(final String html) {
            // The tag "showConjugatedVerb" is not the method name showTable. Only this command in
            // the class passes c.b.a.o.d.b_2.
            super("showConjugatedVerb", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.html = html;
        }

        @Override
        public void apply(final ConjugationView viewCopy) {
            viewCopy.showTable(html);
        }
    }


    /**
     * Execute {@link ConjugationView#unblockUi()} and save method call in {@link #a}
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
