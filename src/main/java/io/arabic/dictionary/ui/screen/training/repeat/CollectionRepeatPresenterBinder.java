/*
 * Lets the MVP library create a RepeatPresenter for a RepeatFragment and place it in the
 * fragment's presenter field. The binder lists one binding, whose providePresenter builds the
 * presenter and whose bind assigns it.
 */
package io.arabic.dictionary.ui.screen.training.repeat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class CollectionRepeatPresenterBinder extends PresenterBinder<RepeatFragment> {

	@Override
	public List<PresenterField<RepeatFragment>> getPresenterFields() {
		List<PresenterField<RepeatFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new PresenterBinding());
		return presenterBindings;
	}

	public class PresenterBinding extends PresenterField<RepeatFragment> {

		public PresenterBinding() {
			super("presenter", null, RepeatPresenter.class);
		}

		@Override
		public void bind(RepeatFragment target, MvpPresenter presenter) {
			// A presenter of any other type fails this cast with ClassCastException.
			target.presenter = (RepeatPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(RepeatFragment target) {
			return new RepeatPresenter();
		}
		
	}
}
