package io.arabic.dictionary.ui.screen.training.quiz;

import c.b.a.i_2;
import c.b.a.m;
import c.b.a.o.a;

public class SessionViewStateProvider extends m {

	@Override
	public a<? extends i_2> a() {
		// Returns a new SessionViewProxy on every call; the proxy implements TrainingView.
		return new SessionViewProxy();
	}
}
