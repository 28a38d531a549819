/*
 * Links SplashActivity to a SplashPresenter through the Moxy binder API: the single binding,
 * registered under the tag "presenter", creates the presenter and then stores it in the activity's
 * presenter field.
 */
package io.arabic.dictionary.ui.screen.splash;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenterBinder extends PresenterBinder<SplashActivity> {
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<SplashActivity>> getPresenterFields() {
		List<com.arellomobile.mvp.presenter.PresenterField<SplashActivity>> binders = new ArrayList<>(1);
		binders.add(new SplashPresenterBinding());
		return binders;
	}

	public class SplashPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<SplashActivity> {
		public SplashPresenterBinding() {
			super("presenter", null, SplashPresenter.class);
		}

		@Override
		public void bind(SplashActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
			// A presenter of any other class makes this cast throw ClassCastException.
			target.presenter = (SplashPresenter) presenter;
		}

		@Override
		public com.arellomobile.mvp.MvpPresenter<?> providePresenter(SplashActivity target) {
			// A new instance is created on each call and target is ignored; its dependency fields
			// are left for SplashPresenterInjector to fill.
			return new SplashPresenter();
		}
	}
}
