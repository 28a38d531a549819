/*
 * Connects SharedTranslationListActivity to its presenter through the Moxy binder API.
 * getPresenterFields supplies a single binding, the framework calls providePresenter to build a
 * SharedTranslationListPresenter, and it then calls bind to store that presenter in the activity's
 * presenter field.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.list;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SharedTranslationListPresenterBinder extends PresenterBinder<SharedTranslationListActivity> {
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<SharedTranslationListActivity>> getPresenterFields() {
		List<com.arellomobile.mvp.presenter.PresenterField<SharedTranslationListActivity>> binders = new ArrayList<>(1);
		binders.add(new SharedTranslationListPresenterBinding());
		return binders;
	}

	public class SharedTranslationListPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<SharedTranslationListActivity> {
		public SharedTranslationListPresenterBinding() {
			// The tag "presenter" matches the activity field that bind() assigns.
			super("presenter", null, SharedTranslationListPresenter.class);
		}

		@Override
		public void bind(SharedTranslationListActivity target, MvpPresenter presenter) {
			// The cast throws ClassCastException if the framework hands over a presenter of any
			// other class.
			target.presenter = (SharedTranslationListPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SharedTranslationListActivity target) {
			// A new presenter is built with the no-argument constructor and target is ignored; the
			// repository fields are not set here, because SharedTranslationListPresenterInjector
			// is what writes them.
			return new SharedTranslationListPresenter();
		}
	}
}
