/*
 * Supplies SubscriptionViewState instances: each getViewState call returns a new one with its own
 * command queue.
 */
package io.arabic.dictionary.ui.screen.subscription;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SubscriptionViewStateProvider extends ViewStateProvider {
	@Override
	public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
		return new SubscriptionViewState();
	}
}
