/*
 * Sits between the presenter and SharedTranslationListView, recording each view call as a Moxy
 * ViewCommand and forwarding it to the views attached at that moment. The queue in mViewCommands
 * lets a view that attaches afterwards be replayed the recorded state. Each of the four view
 * methods pairs with one command class whose apply repeats the same call, and that command's
 * strategy decides whether it stays in the queue.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.list;

import io.arabic.dictionary.data.model.SharedTranslationRequest;

import java.util.List;

/**
 * Every view method builds a command, passes it to mViewCommands.beforeApply before the
 * hasNotView() check, calls each view in mViews, then passes it to mViewCommands.afterApply.
 */
public class SharedTranslationListViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SharedTranslationListView> implements SharedTranslationListView {
	@Override
	public void onError(Throwable throwable) {
		// If no view is attached, the command is still built and handed over, but SkipStrategy
		// keeps it out of the queue, so the error is never shown to a view that attaches later.
		SharedTranslationListViewState.ShowErrorCommand command = new SharedTranslationListViewState.ShowErrorCommand(throwable);
		this.mViewCommands.beforeApply(command);
		// When hasNotView() is true, the views and afterApply are skipped, but beforeApply has
		// already received the command.
		if (this.hasNotView()) return;

		for (SharedTranslationListView view : mViews) {
			view.onError(throwable);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onLaunch() {
		SharedTranslationListViewState.BlockUiCommand command = new SharedTranslationListViewState.BlockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SharedTranslationListView view : mViews) {
			view.onLaunch();
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void showTranslations(List<SharedTranslationRequest> translations) {
		// The list reaches the views as the same reference, and a null or empty list is passed
		// through without any check.
		SharedTranslationListViewState.ShowSharedTranslationsCommand command = new SharedTranslationListViewState.ShowSharedTranslationsCommand(translations);
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SharedTranslationListView view : mViews) {
			view.showTranslations(translations);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onFinish() {
		SharedTranslationListViewState.UnblockUiCommand command = new SharedTranslationListViewState.UnblockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SharedTranslationListView view : mViews) {
			view.onFinish();
		}
		this.mViewCommands.afterApply(command);
	}

	public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationListView> {
		UnblockUiCommand() {
			// AddToEndSingleStrategy keeps only the newest command of this class in the queue, so
			// three onFinish calls leave one UnblockUiCommand to replay; it does not remove
			// BlockUiCommand, which is a separate class.
			super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SharedTranslationListView view) {
			view.onFinish();
		}
	}

	public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationListView> {
		BlockUiCommand() {
			super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SharedTranslationListView view) {
			view.onLaunch();
		}
	}

	public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationListView> {
		public final Throwable throwable;

		ShowErrorCommand(Throwable throwable) {
			// SkipStrategy means the error goes only to views attached at call time and is never
			// replayed.
			super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.throwable = throwable;
		}

		@Override
		public void apply(SharedTranslationListView view) {
			view.onError(this.throwable);
		}
	}

	public class ShowSharedTranslationsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationListView> {
		public final List<SharedTranslationRequest> translations;

		ShowSharedTranslationsCommand(List<SharedTranslationRequest> translations) {
			// With AddToEndStrategy every call is queued: calling showTranslations with list A and
			// then list B makes a newly attached view receive A and then B, in that order.
			super("showSharedTranslations", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			// This keeps the caller's list reference as given, and apply() later hands that same list
			// to the view.
			this.translations = translations;
		}

		@Override
		public void apply(SharedTranslationListView view) {
			view.showTranslations(this.translations);
		}
	}
}
