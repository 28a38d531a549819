package io.arabic.dictionary.ui.screen.donate;

import c.b.a.i_2;
import c.b.a.m;

public class DonateViewStateFactory extends m{
    @Override
    public c.b.a.o.a<? extends i_2> a() {
        // Each call returns a new proxy, so callers never share an instance.
        return new DonateViewProxy();
    }
}
