package io.arabic.dictionary.ui.screen.favorite.customMeanings;

import java.util.HashSet;
import java.util.List;

/**
 * Each MeaningView call becomes a command. The command goes to a.b first, then to every view in b,
 * then to a.a, unless e() returns true.
 */
public class CustomMeaningsViewState extends c.b.a.o.a<MeaningView> implements MeaningView {

    @Override
    public void showMeanings(List<String> articles, HashSet<String> customMeanings, boolean fromHistory) {
        CustomMeaningsViewState.ShowCustomMeaningsCommand command = new CustomMeaningsViewState.ShowCustomMeaningsCommand(articles, customMeanings, fromHistory);
        // a.b runs before the e() check, so it gets the command even when the views are skipped.
        a.b(command);
        if (!e()) {
            for (MeaningView view : b) {
                view.showMeanings(articles, customMeanings, fromHistory);
            }
            // a.a is reached only after every view in b has been called, and never when e() is
            // true.
            a.a(command);
        }
    }

    @Override
    public void onStart() {
        CustomMeaningsViewState.CustomMeaningsBlockUiCommand command = new CustomMeaningsViewState.CustomMeaningsBlockUiCommand();
        a.b(command);
        if (!e()) {
            for (MeaningView view : b) {
                view.onStart();
            }
            a.a(command);
        }
    }

    @Override
    public void onFinish() {
        CustomMeaningsViewState.CustomMeaningsUnblockUiCommand command = new CustomMeaningsViewState.CustomMeaningsUnblockUiCommand();
        a.b(command);
        if (!e()) {
            for (MeaningView view : b) {
                view.onFinish();
            }
            a.a(command);
        }
    }

    @Override
    public void onError(Throwable e) {
        CustomMeaningsViewState.CustomMeaningsErrorCommand command = new CustomMeaningsViewState.CustomMeaningsErrorCommand(e);
        a.b(command);
        if (!e()) {
            for (MeaningView view : b) {
                view.onError(e);
            }
            a.a(command);
        }
    }

    public class ShowCustomMeaningsCommand extends c.b.a.o.b_2<MeaningView> {
        public final List<String> words;
        public final HashSet<String> meanings;
        /**
         * Holds the fromHistory argument of showMeanings under this name.
         */
        public final boolean includeEmpty;

        ShowCustomMeaningsCommand(List<String> words, HashSet<String> meanings, boolean includeEmpty) {
            // All four commands in this class pass c.b.a.o.d.b_2.class. The other view states mix
            // different classes here.
            super("showCustomMeanings", c.b.a.o.d.b_2.class);
            this.words = words;
            this.meanings = meanings;
            this.includeEmpty = includeEmpty;
        }

        @Override
        public void a(MeaningView viewState) {
            // Repeats the original showMeanings call on the given view with the stored arguments.
            viewState.showMeanings(this.words, this.meanings, this.includeEmpty);
        }
    }

    public class CustomMeaningsBlockUiCommand extends c.b.a.o.b_2<MeaningView> {
        CustomMeaningsBlockUiCommand() {
            super("blockUi", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(MeaningView view) {
            view.onStart();
        }
    }

    public class CustomMeaningsUnblockUiCommand extends c.b.a.o.b_2<MeaningView> {
        CustomMeaningsUnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(MeaningView viewState) {
            viewState.onFinish();
        }
    }

    public class CustomMeaningsErrorCommand extends c.b.a.o.b_2<MeaningView> {
        public final Throwable error;

        CustomMeaningsErrorCommand(Throwable error) {
            super("onError", c.b.a.o.d.b_2.class);
            this.error = error;
        }

        @Override
        public void a(MeaningView view) {
            view.onError(this.error);
        }
    }

}
