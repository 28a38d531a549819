package io.arabic.dictionary.ui.screen.sharedtranslation.create;

/**
 * Each view method wraps its arguments in a command and hands it to this.a.b. It then forwards the
 * call to every view in this.b unless e() returns true, and finally hands the same command to
 * this.a.a.
 */
public class AddSharedTranslationViewState extends c.b.a.o.a<SharedTranslationView> implements SharedTranslationView {
    @Override
    public void showLanguages(String sourceLanguage, String targetLanguage) {
        ShowLanguagesCommand showLanguagesCommand = new ShowLanguagesCommand(sourceLanguage, targetLanguage);
        // This runs before the e() check, so this.a.b receives the command even when no view is
        // called.
        this.a.b(showLanguagesCommand);
        if (e()) {
            return;
        }
        // The views are called in iteration order of this.b, and the same argument objects go to
        // each of them.
        for (SharedTranslationView view : this.b) {
            view.showLanguages(sourceLanguage, targetLanguage);
        }
        // This is reached only after every view in this.b has received the call, and is skipped on
        // the early return.
        this.a.a(showLanguagesCommand);
    }

    public class ShowLanguagesCommand extends c.b.a.o.b_2<SharedTranslationView> {
        public final String sourceLanguage;
        public final String targetLanguage;

        ShowLanguagesCommand(String sourceLanguage, String targetLanguage) {
            super("showLanguages", c.b.a.o.d.b_2.class);
            this.sourceLanguage = sourceLanguage;
            this.targetLanguage = targetLanguage;
        }

        @Override
        public void a(SharedTranslationView view) {
            view.showLanguages(this.sourceLanguage, this.targetLanguage);
        }
    }

    @Override
    public void showTexts(String oldText, String newText) {
        ShowDetailsCommand showDetailsCommand = new ShowDetailsCommand(oldText, newText);
        this.a.b(showDetailsCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationView view : this.b) {
            view.showTexts(oldText, newText);
        }
        this.a.a(showDetailsCommand);
    }

    public class ShowDetailsCommand extends c.b.a.o.b_2<SharedTranslationView> {
        public final String oldText;
        public final String newText;

        ShowDetailsCommand(String oldText, String newText) {
            // The tag "showDetails" differs from the method name showTexts.
            super("showDetails", c.b.a.o.d.b_2.class);
            this.oldText = oldText;
            this.newText = newText;
        }

        @Override
        public void a(SharedTranslationView view) {
            view.showTexts(this.oldText, this.newText);
        }
    }

    @Override
    public void onSaveSuccess() {
        SharedTranslationCreatedCommand sharedTranslationCreatedCommand = new SharedTranslationCreatedCommand();
        this.a.b(sharedTranslationCreatedCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationView view : this.b) {
            view.onSaveSuccess();
        }
        this.a.a(sharedTranslationCreatedCommand);
    }

    public class SharedTranslationCreatedCommand extends c.b.a.o.b_2<SharedTranslationView> {

        SharedTranslationCreatedCommand() {
            // The tag is "onSharedTranslationCreated", not the method name onSaveSuccess.
            super("onSharedTranslationCreated", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(SharedTranslationView view) {
            view.onSaveSuccess();
        }
    }

    @Override
    public void showError(Throwable error) {
        ErrorCommand errorCommand = new ErrorCommand(error);
        this.a.b(errorCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationView view : this.b) {
            view.showError(error);
        }
        this.a.a(errorCommand);
    }

    public class ErrorCommand extends c.b.a.o.b_2<SharedTranslationView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            // Errors use c.b.a.o.d.d_2, unlike every other command in this class.
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(SharedTranslationView view) {
            view.showError(this.error);
        }
    }

    @Override
    public void blockUi() {
        BlockUiCommand blockUiCommand = new BlockUiCommand();
        this.a.b(blockUiCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationView view : this.b) {
            view.blockUi();
        }
        this.a.a(blockUiCommand);
    }

    public class BlockUiCommand extends c.b.a.o.b_2<SharedTranslationView> {

        BlockUiCommand() {
            // blockUi and unblockUi share c.b.a.o.d.a, while the remaining commands here use
            // c.b.a.o.d.b_2.
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(SharedTranslationView view) {
            view.blockUi();
        }
    }

    @Override
    public void unblockUi() {
        UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        this.a.b(unblockUiCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationView view : this.b) {
            view.unblockUi();
        }
        this.a.a(unblockUiCommand);
    }

    public class UnblockUiCommand extends c.b.a.o.b_2<SharedTranslationView> {

        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(SharedTranslationView view) {
            view.unblockUi();
        }
    }
}
