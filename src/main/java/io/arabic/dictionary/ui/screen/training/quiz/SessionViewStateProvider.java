package io.arabic.dictionary.ui.screen.training.quiz;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SessionViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Returns a new SessionViewProxy on every call; the proxy implements TrainingView.
		return new SessionViewProxy();
	}
}
