package io.arabic.dictionary.ui.screen.subscription;

import java.util.List;

/**
 * All seven view methods follow the same order: command to a.b, early return when e() is true,
 * each view in b, then a.a. Each command's a(view) repeats the same view call with its captured
 * argument.
 */
public class SubscriptionViewState extends c.b.a.o.a<SubscriptionView> implements SubscriptionView {
	@Override
	public void showPurchaseResult(boolean success) {
		SubscriptionViewState.OnPurchaseCompleteCommand command = new SubscriptionViewState.OnPurchaseCompleteCommand(success);
		this.a.b(command);
		if (this.e()) return;

		for (SubscriptionView view : b) {
			view.showPurchaseResult(success);
		}
		this.a.a(command);
	}

	@Override
	public void onStart() {
		SubscriptionViewState.BlockUiCommand command = new SubscriptionViewState.BlockUiCommand();
		this.a.b(command);
		if (this.e()) return;

		for (SubscriptionView view : b) {
			view.onStart();
		}
		this.a.a(command);
	}

	@Override
	public void showSubscriptions(List<SubscriptionItem> items) {
		SubscriptionViewState.ShowSubscriptionsCommand command = new SubscriptionViewState.ShowSubscriptionsCommand(items);
		this.a.b(command);
		if (this.e()) return;

		for (SubscriptionView view : b) {
			view.showSubscriptions(items);
		}
		this.a.a(command);
	}

	/**
	 * setLoading is carried by BlockSubscriptionListCommand, so its tag is blockSubscriptionList
	 * rather than the method name.
	 */
	@Override
	public void setLoading(boolean value) {
		SubscriptionViewState.BlockSubscriptionListCommand command = new SubscriptionViewState.BlockSubscriptionListCommand(value);
		this.a.b(command);
		if (this.e()) return;

		for (SubscriptionView view : b) {
			view.setLoading(value);
		}
		this.a.a(command);
	}

	@Override
	public void onError(Throwable throwable) {
		SubscriptionViewState.ShowErrorCommand command = new SubscriptionViewState.ShowErrorCommand(throwable);
		this.a.b(command);
		if (this.e()) return;

		for (SubscriptionView view : b) {
			view.onError(throwable);
		}
		this.a.a(command);
	}

	/**
	 * setSubscribed maps to the tag showSubscribedSuccessContainer, and the boolean is captured as
	 * given.
	 */
	@Override
	public void setSubscribed(boolean value) {
		SubscriptionViewState.ShowSubscribedSuccessContainerCommand command = new SubscriptionViewState.ShowSubscribedSuccessContainerCommand(value);
		this.a.b(command);
		if (this.e()) return;

		for (SubscriptionView view : b) {
			view.setSubscribed(value);
		}
		this.a.a(command);
	}

	@Override
	public void onFinish() {
		SubscriptionViewState.UnblockUiCommand command = new SubscriptionViewState.UnblockUiCommand();
		this.a.b(command);
		if (this.e()) return;

		for (SubscriptionView view : b) {
			view.onFinish();
		}
		this.a.a(command);
	}

	public class UnblockUiCommand extends c.b.a.o.b_2<SubscriptionView> {
		UnblockUiCommand() {
			// Block and unblock both use c.b.a.o.d.a, errors use d_2, and every other command here
			// uses b_2.
			super("unblockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(SubscriptionView view) {
			view.onFinish();
		}
	}

	public class BlockUiCommand extends c.b.a.o.b_2<SubscriptionView> {
		BlockUiCommand() {
			super("blockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(SubscriptionView view) {
			view.onStart();
		}
	}

	public class ShowErrorCommand extends c.b.a.o.b_2<SubscriptionView> {
		public final Throwable throwable;

		ShowErrorCommand(Throwable throwable) {
			super("onError", c.b.a.o.d.d_2.class);
			this.throwable = throwable;
		}

		@Override
		public void a(SubscriptionView view) {
			view.onError(this.throwable);
		}
	}

	public class ShowSubscribedSuccessContainerCommand extends c.b.a.o.b_2<SubscriptionView> {
		public final boolean value;

		ShowSubscribedSuccessContainerCommand(boolean value) {
			super("showSubscribedSuccessContainer", c.b.a.o.d.b_2.class);
			this.value = value;
		}

		@Override
		public void a(SubscriptionView view) {
			view.setSubscribed(this.value);
		}
	}

	public class BlockSubscriptionListCommand extends c.b.a.o.b_2<SubscriptionView> {
		public final boolean value;

		BlockSubscriptionListCommand(boolean value) {
			super("blockSubscriptionList", c.b.a.o.d.b_2.class);
			this.value = value;
		}

		@Override
		public void a(SubscriptionView view) {
			view.setLoading(this.value);
		}
	}

	public class OnPurchaseCompleteCommand extends c.b.a.o.b_2<SubscriptionView> {
		public final boolean success;

		OnPurchaseCompleteCommand(boolean success) {
			super("onPurchaseComplete", c.b.a.o.d.b_2.class);
			this.success = success;
		}

		@Override
		public void a(SubscriptionView view) {
			view.showPurchaseResult(this.success);
		}
	}

	public class ShowSubscriptionsCommand extends c.b.a.o.b_2<SubscriptionView> {
		/**
		 * This stores the caller's list reference, and a() later passes that same list on.
		 */
		public final List<SubscriptionItem> subscriptions;

		ShowSubscriptionsCommand(List<SubscriptionItem> subscriptions) {
			super("showSubscriptions", c.b.a.o.d.b_2.class);
			this.subscriptions = subscriptions;
		}

		@Override
		public void a(SubscriptionView view) {
			view.showSubscriptions(this.subscriptions);
		}
	}
}
