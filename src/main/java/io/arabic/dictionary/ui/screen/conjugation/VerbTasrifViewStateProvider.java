package io.arabic.dictionary.ui.screen.conjugation;

public class VerbTasrifViewStateProvider extends c.b.a.m {

    /**
     * Create a new ViewState object and return it
     */
    @Override
    public c.b.a.o.a<? extends c.b.a.i_2> a() {
        // Returns a new VerbTasrifViewState on every call.
        return new VerbTasrifViewState();
    }

}
