package io.arabic.dictionary.ui.screen.training.repeat;

import c.b.a.i_2;
import c.b.a.m;
import c.b.a.o.a;

public class CollectionRepeatViewStateProvider extends m {

	@Override
	public a<? extends i_2> a() {
		// Returns a new CollectionRepeatViewProxy on every call; the proxy implements RepeatView.
		return new CollectionRepeatViewProxy();
	}
}
