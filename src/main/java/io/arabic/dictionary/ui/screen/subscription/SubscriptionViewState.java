/*
 * Sits between the presenter and SubscriptionView: each view call becomes a Moxy ViewCommand that
 * is queued in mViewCommands according to its strategy and passed to the views attached at that
 * moment. The queue lets a view that attaches afterwards catch up. AddToEnd commands replay in
 * call order, AddToEndSingle commands keep only their latest instance, and the error command is
 * never kept.
 */
package io.arabic.dictionary.ui.screen.subscription;

import java.util.List;

/**
 * All seven view methods follow the same order: command to mViewCommands.beforeApply, early return
 * when hasNotView() is true, each view in mViews, then mViewCommands.afterApply. Each command's
 * apply(view) repeats the same view call with its captured argument.
 */
public class SubscriptionViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SubscriptionView> implements SubscriptionView {
	@Override
	public void showPurchaseResult(boolean success) {
		// A purchase result sent while no view is attached stays queued and is shown when a view
		// attaches; calling showPurchaseResult(true) twice replays two results.
		SubscriptionViewState.OnPurchaseCompleteCommand command = new SubscriptionViewState.OnPurchaseCompleteCommand(success);
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SubscriptionView view : mViews) {
			view.showPurchaseResult(success);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onLaunch() {
		SubscriptionViewState.BlockUiCommand command = new SubscriptionViewState.BlockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SubscriptionView view : mViews) {
			view.onLaunch();
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void showSubscriptions(List<SubscriptionItem> items) {
		// The items list goes to the views as the same reference, with no null or empty check.
		SubscriptionViewState.ShowSubscriptionsCommand command = new SubscriptionViewState.ShowSubscriptionsCommand(items);
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SubscriptionView view : mViews) {
			view.showSubscriptions(items);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void setLoading(boolean value) {
		// Calling setLoading(true) and then setLoading(false) queues both commands under
		// AddToEndStrategy, so a new view receives true and then false and ends in the not-loading
		// state.
		SubscriptionViewState.BlockSubscriptionListCommand command = new SubscriptionViewState.BlockSubscriptionListCommand(value);
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SubscriptionView view : mViews) {
			view.setLoading(value);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onError(Throwable throwable) {
		// Under SkipStrategy the throwable reaches only the views attached now and is left out of
		// any replay.
		SubscriptionViewState.ShowErrorCommand command = new SubscriptionViewState.ShowErrorCommand(throwable);
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SubscriptionView view : mViews) {
			view.onError(throwable);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void setSubscribed(boolean value) {
		// setSubscribed values pile up the same way as setLoading: after false and then true, a
		// newly attached view gets false and then true, ending in the subscribed state.
		SubscriptionViewState.ShowSubscribedSuccessContainerCommand command = new SubscriptionViewState.ShowSubscribedSuccessContainerCommand(value);
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SubscriptionView view : mViews) {
			view.setSubscribed(value);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onFinish() {
		SubscriptionViewState.UnblockUiCommand command = new SubscriptionViewState.UnblockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (this.hasNotView()) return;

		for (SubscriptionView view : mViews) {
			view.onFinish();
		}
		this.mViewCommands.afterApply(command);
	}

	public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionView> {
		UnblockUiCommand() {
			// AddToEndSingleStrategy drops any earlier UnblockUiCommand before queuing this one,
			// so repeated onFinish calls replay once; onLaunch's BlockUiCommand is a different
			// class and stays queued beside it.
			super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SubscriptionView view) {
			view.onFinish();
		}
	}

	public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionView> {
		BlockUiCommand() {
			super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SubscriptionView view) {
			view.onLaunch();
		}
	}

	public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionView> {
		public final Throwable throwable;

		ShowErrorCommand(Throwable throwable) {
			super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.throwable = throwable;
		}

		@Override
		public void apply(SubscriptionView view) {
			view.onError(this.throwable);
		}
	}

	public class ShowSubscribedSuccessContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionView> {
		public final boolean value;

		ShowSubscribedSuccessContainerCommand(boolean value) {
			// The tag string is not the view method name; apply is what decides which view method
			// runs, and here it calls setSubscribed.
			super("showSubscribedSuccessContainer", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.value = value;
		}

		@Override
		public void apply(SubscriptionView view) {
			view.setSubscribed(this.value);
		}
	}

	public class BlockSubscriptionListCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionView> {
		public final boolean value;

		BlockSubscriptionListCommand(boolean value) {
			// The flag is captured at call time, so a replay passes the original value even if
			// loading has changed since; only a later command records the change.
			super("blockSubscriptionList", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.value = value;
		}

		@Override
		public void apply(SubscriptionView view) {
			view.setLoading(this.value);
		}
	}

	public class OnPurchaseCompleteCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionView> {
		public final boolean success;

		OnPurchaseCompleteCommand(boolean success) {
			// The success flag is stored as given and replayed with that same value.
			super("onPurchaseComplete", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.success = success;
		}

		@Override
		public void apply(SubscriptionView view) {
			view.showPurchaseResult(this.success);
		}
	}

	public class ShowSubscriptionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionView> {
		/**
		 * This stores the caller's list reference, and apply() later passes that same list on.
		 */
		public final List<SubscriptionItem> subscriptions;

		ShowSubscriptionsCommand(List<SubscriptionItem> subscriptions) {
			super("showSubscriptions", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.subscriptions = subscriptions;
		}

		@Override
		public void apply(SubscriptionView view) {
			view.showSubscriptions(this.subscriptions);
		}
	}
}
