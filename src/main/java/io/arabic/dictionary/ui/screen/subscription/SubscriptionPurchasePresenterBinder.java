package io.arabic.dictionary.ui.screen.subscription;

import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPurchasePresenterBinder extends j<SubscriptionPurchaseActivity> {
	@Override
	public List<c.b.a.n.a<SubscriptionPurchaseActivity>> a() {
		List<c.b.a.n.a<SubscriptionPurchaseActivity>> binders = new ArrayList<>(1);
		binders.add(new SubscriptionPurchasePresenterBinding());
		return binders;
	}

	public class SubscriptionPurchasePresenterBinding extends c.b.a.n.a<SubscriptionPurchaseActivity> {
		public SubscriptionPurchasePresenterBinding() {
			// The binding is keyed "presenter" but creates a SubscriptionPresenter for a
			// SubscriptionPurchaseActivity.
			super("presenter", null, SubscriptionPresenter.class);
		}

		@Override
		public void a(SubscriptionPurchaseActivity target, c.b.a.g_2 presenter) {
			target.presenter = (SubscriptionPresenter) presenter;
		}

		@Override
		public c.b.a.g_2<?> b(SubscriptionPurchaseActivity target) {
			// Returns a new presenter on each call without reading target.
			return new SubscriptionPresenter();
		}
	}
}
