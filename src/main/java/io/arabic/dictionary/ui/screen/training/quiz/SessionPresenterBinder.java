package io.arabic.dictionary.ui.screen.training.quiz;

import c.b.a.g_2;
import c.b.a.j;
import c.b.a.n.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding that fills the presenter field of CollectionTestFragment.
 */
public class SessionPresenterBinder extends j<CollectionTestFragment> {

	@Override
	public List<a<CollectionTestFragment>> a() {
		List<a<CollectionTestFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new PresenterBinding());
		return presenterBindings;
	}

	public class PresenterBinding extends a<CollectionTestFragment> {

		public PresenterBinding() {
			super("presenter", null, TrainingPresenter.class);
		}

		@Override
		public void a(CollectionTestFragment target, g_2 presenter) {
			// The cast throws ClassCastException if anything other than a TrainingPresenter
			// arrives here.
			target.presenter = (TrainingPresenter) presenter;
		}

		@Override
		public g_2<?> b(CollectionTestFragment target) {
			// Each call builds a new TrainingPresenter.
			return new TrainingPresenter();
		}
		
	}
}
