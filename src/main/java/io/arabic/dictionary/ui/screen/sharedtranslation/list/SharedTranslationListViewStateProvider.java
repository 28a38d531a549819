/*
 * Supplies the view state for this screen: each getViewState call returns a new
 * SharedTranslationListViewState with its own command queue.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.list;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SharedTranslationListViewStateProvider extends ViewStateProvider {
	@Override
	public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
		return new SharedTranslationListViewState();
	}
}
