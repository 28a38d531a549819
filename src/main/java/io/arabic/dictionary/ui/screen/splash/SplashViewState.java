package io.arabic.dictionary.ui.screen.splash;

/**
 * Each method follows one order: hand the command to a.b, return early if e() is true, call every
 * view in b, then hand it to a.a.
 */
public class SplashViewState extends c.b.a.o.a<SplashView> implements SplashView {
	@Override
	public void openNextScreen() {
		SplashViewState.OnSetUpCompleteCommand command = new SplashViewState.OnSetUpCompleteCommand();
		this.a.b(command);
		// An early return here skips only the views and a.a, since a.b already has the command.
		if (this.e()) return;

		for (SplashView view : b) {
			view.openNextScreen();
		}
		this.a.a(command);
	}

	@Override
	public void onError(Throwable throwable) {
		SplashViewState.ShowErrorCommand command = new SplashViewState.ShowErrorCommand(throwable);
		this.a.b(command);
		if (this.e()) return;

		for (SplashView view : b) {
			view.onError(throwable);
		}
		this.a.a(command);
	}

	@Override
	public void onStart() {
		SplashViewState.BlockUiCommand command = new SplashViewState.BlockUiCommand();
		this.a.b(command);
		if (this.e()) return;

		for (SplashView view : b) {
			view.onStart();
		}
		this.a.a(command);
	}

	@Override
	public void onFinish() {
		SplashViewState.UnblockUiCommand command = new SplashViewState.UnblockUiCommand();
		this.a.b(command);
		if (this.e()) return;

		for (SplashView view : b) {
			view.onFinish();
		}
		this.a.a(command);
	}

	public class UnblockUiCommand extends c.b.a.o.b_2<SplashView> {
		UnblockUiCommand() {
			super("unblockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(SplashView view) {
			view.onFinish();
		}
	}

	public class BlockUiCommand extends c.b.a.o.b_2<SplashView> {
		BlockUiCommand() {
			super("blockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(SplashView view) {
			view.onStart();
		}
	}

	public class ShowErrorCommand extends c.b.a.o.b_2<SplashView> {
		public final Throwable throwable;

		ShowErrorCommand(Throwable throwable) {
			super("onError", c.b.a.o.d.d_2.class);
			this.throwable = throwable;
		}

		@Override
		public void a(SplashView view) {
			view.onError(this.throwable);
		}
	}

	public class OnSetUpCompleteCommand extends c.b.a.o.b_2<SplashView> {
		OnSetUpCompleteCommand() {
			// The command tag is onSetUpComplete, but the view method it calls is openNextScreen.
			super("onSetUpComplete", c.b.a.o.d.b_2.class);
		}

		@Override
		public void a(SplashView view) {
			view.openNextScreen();
		}
	}
}
