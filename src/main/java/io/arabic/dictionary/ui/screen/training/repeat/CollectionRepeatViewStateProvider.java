package io.arabic.dictionary.ui.screen.training.repeat;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CollectionRepeatViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Returns a new CollectionRepeatViewState on every call; the view state implements RepeatView.
		return new CollectionRepeatViewState();
	}
}
