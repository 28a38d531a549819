package io.arabic.dictionary.ui.screen.splash;

import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenterBinder extends j<SplashActivity> {
	@Override
	public List<c.b.a.n.a<SplashActivity>> a() {
		// Capacity 1 fits the one binding added below.
		List<c.b.a.n.a<SplashActivity>> binders = new ArrayList<>(1);
		binders.add(new SplashPresenterBinding());
		return binders;
	}

	public class SplashPresenterBinding extends c.b.a.n.a<SplashActivity> {
		public SplashPresenterBinding() {
			super("presenter", null, SplashPresenter.class);
		}

		@Override
		public void a(SplashActivity target, c.b.a.g_2 presenter) {
			// This throws ClassCastException if the presenter is not a SplashPresenter.
			target.presenter = (SplashPresenter) presenter;
		}

		@Override
		public c.b.a.g_2<?> b(SplashActivity target) {
			return new SplashPresenter();
		}
	}
}
