package io.arabic.dictionary.ui.screen.conjugation;

/**
 * ViewState that records ConjugationView commands and forwards them to the attached views.
 */
public class VerbTasrifViewState extends c.b.a.o.a<ConjugationView> implements ConjugationView {

    /**
     * Same order as the other methods: a.b, the early return on e(), the direct calls to each view
     * in b, then a.a only when e() was false.
     */
    @Override
    public void showError(final Throwable throwable) {

        final ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        a.b(showErrorCommand);
        if (e()) return;

        for (final ConjugationView viewCopy : b) {
            viewCopy.showError(throwable);
        }

        a.a(showErrorCommand);

    }

    @Override
    public void blockUi() {

        final BlockUiCommand blockUiCommand = new BlockUiCommand();
        a.b(blockUiCommand);
        if (e()) return;

        for (final ConjugationView viewCopy : b) {
            viewCopy.blockUi();
        }

        a.a(blockUiCommand);

    }


    @Override
    public void showTable(final String arabicText) {

        // The command stores arabicText so that its a() repeats showTable with the same string.
        final ShowConjugatedVerbCommand ShowConjugatedVerbCommand = new ShowConjugatedVerbCommand(arabicText);
        a.b(ShowConjugatedVerbCommand);
        if (e()) return;

        for (final ConjugationView viewCopy : b) {
            viewCopy.showTable(arabicText);
        }

        a.a(ShowConjugatedVerbCommand);

    }

    @Override
    public void unblockUi() {

        final UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        a.b(unblockUiCommand);
        if (e()) return;

        for (final ConjugationView viewCopy : b) {
            viewCopy.unblockUi();
        }

        a.a(unblockUiCommand);

    }

    /**
     * Execute {@link ConjugationView#showError(Throwable)} and save method call in {@link #a}
     */

    public class ShowErrorCommand extends c.b.a.o.b_2<ConjugationView> {
        public final Throwable throwable;

        ShowErrorCommand(final Throwable throwable) {
            // The tag "onError" is not the method name showError. Only this command in the class
            // passes d_2.
            super("onError", c.b.a.o.d.d_2.class);
            this.throwable = throwable;
        }

        @Override
        public void a(final ConjugationView viewCopy) {
            viewCopy.showError(throwable);
        }
    }


    /**
     * Execute {@link ConjugationView#blockUi()} and save method call in {@link #a}
     */

    public class BlockUiCommand extends c.b.a.o.b_2<ConjugationView> {
        BlockUiCommand() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ConjugationView viewCopy) {
            viewCopy.blockUi();
        }
    }

    /**
     * Execute {@link ConjugationView#showTable(String)} and save method call in {@link #a}
     */

    public class ShowConjugatedVerbCommand extends c.b.a.o.b_2<ConjugationView> {
        public final String arabicText;

        ShowConjugatedVerbCommand(final String arabicText) {
            // The tag "showConjugatedVerb" is not the method name showTable. Only this command in
            // the class passes c.b.a.o.d.b_2.
            super("showConjugatedVerb", c.b.a.o.d.b_2.class);
            this.arabicText = arabicText;
        }

        @Override
        public void a(final ConjugationView viewCopy) {
            viewCopy.showTable(arabicText);
        }
    }


    /**
     * Execute {@link ConjugationView#unblockUi()} and save method call in {@link #a}
     */

    public class UnblockUiCommand extends c.b.a.o.b_2<ConjugationView> {
        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(final ConjugationView viewCopy) {
            viewCopy.unblockUi();
        }
    }

}
