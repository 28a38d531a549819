/*
 * Provides the splash view state: each getViewState call returns a fresh SplashViewState with its
 * own command queue.
 */
package io.arabic.dictionary.ui.screen.splash;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SplashViewStateProvider extends ViewStateProvider {
	@Override
	public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
		return new SplashViewState();
	}
}
