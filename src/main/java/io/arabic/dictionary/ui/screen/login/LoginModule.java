package io.arabic.dictionary.ui.screen.login;

import c.b.a.i_2;
import c.b.a.m;

public class LoginModule extends m {
    @Override
    public c.b.a.o.a<? extends i_2> a() {
        // Returns a new view state object on every call.
        return new LoginViewState();
    }
}
