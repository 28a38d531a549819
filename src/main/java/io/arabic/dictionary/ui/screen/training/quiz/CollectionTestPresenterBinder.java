/*
 * Lets the MVP library create a TrainingPresenter for a CollectionTestFragment and store it in the
 * fragment's presenter field. The binder lists exactly one binding: providePresenter builds the
 * instance and bind assigns it.
 */
package io.arabic.dictionary.ui.screen.training.quiz;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class CollectionTestPresenterBinder extends PresenterBinder<CollectionTestFragment> {

	@Override
	public List<PresenterField<CollectionTestFragment>> getPresenterFields() {
		List<PresenterField<CollectionTestFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new PresenterBinding());
		return presenterBindings;
	}

	public class PresenterBinding extends PresenterField<CollectionTestFragment> {

		public PresenterBinding() {
			super("presenter", null, TrainingPresenter.class);
		}

		@Override
		public void bind(CollectionTestFragment target, MvpPresenter presenter) {
			// Assumes the presenter passed in is the TrainingPresenter declared in the
			// constructor; any other type throws ClassCastException.
			target.presenter = (TrainingPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CollectionTestFragment target) {
			// Builds a new presenter with no arguments on each call.
			return new TrainingPresenter();
		}
		
	}
}
