/*
 * Records each MeaningView call from the presenter as a command, forwards it to the views attached
 * now, and keeps it in the library's queue so a view attaching later receives it again. Each
 * public method builds its inner command, queues it, then loops over the views; the command's
 * apply makes the same call during replay. Because every command in this class adds to the queue
 * without removing anything, a view that attaches late receives every stored call again, in order,
 * including errors and each block and unblock.
 */
package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import java.util.HashSet;
import java.util.List;

/**
 * Each MeaningView call becomes a command. The command goes to beforeApply first, then to every
 * attached view, then to afterApply; with no view attached, only beforeApply gets it.
 */
public class MeaningViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MeaningView> implements MeaningView {

    @Override
    public void showMeanings(List<String> customMeanings, HashSet<String> favoriteMeanings, boolean wholeTranslationFavorite) {
        MeaningViewState.ShowCustomMeaningsCommand command = new MeaningViewState.ShowCustomMeaningsCommand(customMeanings, favoriteMeanings, wholeTranslationFavorite);
        // Queued before the view check, so calls made while no view is attached are still replayed
        // later.
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MeaningView view : mViews) {
                // The views get the original arguments; the command holds the same list and set by
                // reference.
                view.showMeanings(customMeanings, favoriteMeanings, wholeTranslationFavorite);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLaunch() {
        // Example: onLaunch, onFinish, onLaunch leaves three entries queued, and a view attaching
        // then gets onLaunch, onFinish, onLaunch in that order.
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
        // Unlike the collections dialog, errors are queued here, so a view that reattaches
        // receives each earlier onError again.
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
        public final List<String> customMeanings;
        /**
         * Stored as given, so changes to the set after the call are seen when apply runs.
         */
        public final HashSet<String> favoriteMeanings;
        /**
         * A primitive, so its value is fixed when the command is built.
         */
        public final boolean wholeTranslationFavorite;

        ShowCustomMeaningsCommand(List<String> customMeanings, HashSet<String> favoriteMeanings, boolean wholeTranslationFavorite) {
            // All four commands in this class use AddToEndStrategy. The other view states mix
            // different strategies here.
            super("showCustomMeanings", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.customMeanings = customMeanings;
            this.favoriteMeanings = favoriteMeanings;
            this.wholeTranslationFavorite = wholeTranslationFavorite;
        }

        @Override
        public void apply(MeaningView viewState) {
            // Repeats the original showMeanings call on the given view with the stored arguments.
            viewState.showMeanings(this.customMeanings, this.favoriteMeanings, this.wholeTranslationFavorite);
        }
    }

    public class CustomMeaningsBlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MeaningView> {
        CustomMeaningsBlockUiCommand() {
            // Nothing is ever removed from the queue here, so a screen that launches and finishes
            // many times replays every step.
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
