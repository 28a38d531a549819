package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import java.util.HashSet;
import java.util.List;

/**
 * Each MeaningView call becomes a command. The command goes to a.b first, then to every view in b,
 * then to a.a, unless e() returns true.
 */
public class MeaningViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MeaningView> implements MeaningView {

    @Override
    public void showMeanings(List<String> articles, HashSet<String> customMeanings, boolean fromHistory) {
        MeaningViewState.ShowCustomMeaningsCommand command = new MeaningViewState.ShowCustomMeaningsCommand(articles, customMeanings, fromHistory);
        // a.b runs before the e() check, so it gets the command even when the views are skipped.
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MeaningView view : mViews) {
                view.showMeanings(articles, customMeanings, fromHistory);
            }
            // a.a is reached only after every view in b has been called, and never when e() is
            // true.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLaunch() {
        MeaningViewState.CustomMeaningsBlockUiCommand command = new MeaningViewState.CustomMeaningsBlockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MeaningView view : mViews) {
                view.onLaunch();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onFinish() {
        MeaningViewState.CustomMeaningsUnblockUiCommand command = new MeaningViewState.CustomMeaningsUnblockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MeaningView view : mViews) {
                view.onFinish();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onError(Throwable e) {
        MeaningViewState.CustomMeaningsErrorCommand command = new MeaningViewState.CustomMeaningsErrorCommand(e);
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MeaningView view : mViews) {
                view.onError(e);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowCustomMeaningsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MeaningView> {
        public final List<String> words;
        public final HashSet<String> meanings;
        /**
         * Holds the fromHistory argument of showMeanings under this name.
         */
        public final boolean includeEmpty;

        ShowCustomMeaningsCommand(List<String> words, HashSet<String> meanings, boolean includeEmpty) {
            // All four commands in this class pass c.b.a.o.d.b_2.class. The other view states mix
            // different classes here.
            super("showCustomMeanings", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.words = words;
            this.meanings = meanings;
            this.includeEmpty = includeEmpty;
        }

        @Override
        public void apply(MeaningView viewState) {
            // Repeats the original showMeanings call on the given view with the stored arguments.
            viewState.showMeanings(this.words, this.meanings, this.includeEmpty);
        }
    }

    public class CustomMeaningsBlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MeaningView> {
        CustomMeaningsBlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(MeaningView view) {
            view.onLaunch();
        }
    }

    public class CustomMeaningsUnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MeaningView> {
        CustomMeaningsUnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(MeaningView viewState) {
            viewState.onFinish();
        }
    }

    public class CustomMeaningsErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MeaningView> {
        public final Throwable error;

        CustomMeaningsErrorCommand(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MeaningView view) {
            view.onError(this.error);
        }
    }

}
