package io.arabic.dictionary.ui.screen.training.repeat;

import c.b.a.g_2;
import c.b.a.j;
import c.b.a.n.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding that fills the presenter field of RepeatFragment.
 */
public class CollectionRepeatPresenterBinder extends j<RepeatFragment> {

	@Override
	public List<a<RepeatFragment>> a() {
		List<a<RepeatFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new PresenterBinding());
		return presenterBindings;
	}

	public class PresenterBinding extends a<RepeatFragment> {

		public PresenterBinding() {
			super("presenter", null, RepeatPresenter.class);
		}

		@Override
		public void a(RepeatFragment target, g_2 presenter) {
			// Throws ClassCastException if the presenter is not a RepeatPresenter.
			target.presenter = (RepeatPresenter) presenter;
		}

		@Override
		public g_2<?> b(RepeatFragment target) {
			// Each call builds a new RepeatPresenter.
			return new RepeatPresenter();
		}
		
	}
}
