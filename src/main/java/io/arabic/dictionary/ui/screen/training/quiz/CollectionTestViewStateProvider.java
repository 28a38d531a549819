package io.arabic.dictionary.ui.screen.training.quiz;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CollectionTestViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Returns a new CollectionTestViewState on every call; the view state implements TrainingView.
		return new CollectionTestViewState();
	}
}
