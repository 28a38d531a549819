/*
 * Ties SubscriptionPurchaseActivity to a SubscriptionPresenter through the Moxy binder: one
 * binding under the tag "presenter" builds the presenter and writes it to the activity's presenter
 * field.
 */
package io.arabic.dictionary.ui.screen.subscription;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPurchasePresenterBinder extends PresenterBinder<SubscriptionPurchaseActivity> {
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<SubscriptionPurchaseActivity>> getPresenterFields() {
		List<com.arellomobile.mvp.presenter.PresenterField<SubscriptionPurchaseActivity>> binders = new ArrayList<>(1);
		binders.add(new SubscriptionPurchasePresenterBinding());
		return binders;
	}

	public class SubscriptionPurchasePresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<SubscriptionPurchaseActivity> {
		public SubscriptionPurchasePresenterBinding() {
			// The presenter class here is SubscriptionPresenter rather than a class named after
			// the activity, and bind and providePresenter have to use that same class.
			super("presenter", null, SubscriptionPresenter.class);
		}

		@Override
		public void bind(SubscriptionPurchaseActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
			target.presenter = (SubscriptionPresenter) presenter;
		}

		@Override
		public com.arellomobile.mvp.MvpPresenter<?> providePresenter(SubscriptionPurchaseActivity target) {
			// Each call makes a new presenter with none of its dependencies set;
			// SubscriptionPresenterInjector is what assigns them.
			return new SubscriptionPresenter();
		}
	}
}
