/*
 * Records each SplashView call made by the presenter as a Moxy ViewCommand and forwards it to the
 * attached views. A view that attaches later can then be brought up to date from mViewCommands.
 * Each view method maps to one command class whose apply repeats that call.
 */
package io.arabic.dictionary.ui.screen.splash;

/**
 * Each method follows one order: hand the command to mViewCommands.beforeApply, return early if
 * hasNotView() is true, call every view in mViews, then hand it to mViewCommands.afterApply.
 */
public class SplashViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SplashView> implements SplashView {
	@Override
	public void openNextScreen() {
		// If openNextScreen runs while no view is attached, the queued command still reaches a
		// view that attaches later, so the navigation call is not lost.
		SplashViewState.OnSetUpCompleteCommand command = new SplashViewState.OnSetUpCompleteCommand();
		this.mViewCommands.beforeApply(command);
		// An early return here skips only the views and afterApply, since beforeApply already has the command.
		if (this.hasNotView()) return;

		for (SplashView view : mViews) {
			view.openNextScreen();
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onError(Throwable throwable) {
		SplashViewState.ShowErrorCommand command = new SplashViewState.ShowErrorCommand(throwable);
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SplashView view : mViews) {
			view.onError(throwable);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onLaunch() {
		SplashViewState.BlockUiCommand command = new SplashViewState.BlockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SplashView view : mViews) {
			view.onLaunch();
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onFinish() {
		SplashViewState.UnblockUiCommand command = new SplashViewState.UnblockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SplashView view : mViews) {
			view.onFinish();
		}
		this.mViewCommands.afterApply(command);
	}

	public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SplashView> {
		UnblockUiCommand() {
			// A later onFinish replaces the queued UnblockUiCommand but leaves BlockUiCommand in
			// place, since each class is tracked separately.
			super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SplashView view) {
			view.onFinish();
		}
	}

	public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SplashView> {
		BlockUiCommand() {
			super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SplashView view) {
			view.onLaunch();
		}
	}

	public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SplashView> {
		public final Throwable throwable;

		ShowErrorCommand(Throwable throwable) {
			// With SkipStrategy the error never enters the queue, so a view that is absent when
			// onError runs never sees it.
			super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.throwable = throwable;
		}

		@Override
		public void apply(SplashView view) {
			view.onError(this.throwable);
		}
	}

	public class OnSetUpCompleteCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SplashView> {
		OnSetUpCompleteCommand() {
			// AddToEndStrategy queues every call, so two openNextScreen calls are replayed twice
			// to a newly attached view.
			super("onSetUpComplete", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
		}

		@Override
		public void apply(SplashView view) {
			view.openNextScreen();
		}
	}
}
