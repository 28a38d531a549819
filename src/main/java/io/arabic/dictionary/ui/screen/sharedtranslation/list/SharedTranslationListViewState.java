package io.arabic.dictionary.ui.screen.sharedtranslation.list;

import io.arabic.dictionary.data.model.SharedTranslationRequest;

import java.util.List;

/**
 * Every view method builds a command, passes it to a.b before the e() check, calls each view in b,
 * then passes it to a.a.
 */
public class SharedTranslationListViewState extends c.b.a.o.a<SharedTranslationListView> implements SharedTranslationListView {
	@Override
	public void onError(Throwable throwable) {
		SharedTranslationListViewState.ShowErrorCommand command = new SharedTranslationListViewState.ShowErrorCommand(throwable);
		this.a.b(command);
		// When e() is true, the views in b and a.a are skipped, but a.b has already received the
		// command.
		if (this.e()) return;

		for (SharedTranslationListView view : b) {
			view.onError(throwable);
		}
		this.a.a(command);
	}

	@Override
	public void onStart() {
		SharedTranslationListViewState.BlockUiCommand command = new SharedTranslationListViewState.BlockUiCommand();
		this.a.b(command);
		if (this.e()) return;

		for (SharedTranslationListView view : b) {
			view.onStart();
		}
		this.a.a(command);
	}

	@Override
	public void showTranslations(List<SharedTranslationRequest> translations) {
		SharedTranslationListViewState.ShowSharedTranslationsCommand command = new SharedTranslationListViewState.ShowSharedTranslationsCommand(translations);
		this.a.b(command);
		if (this.e()) return;

		for (SharedTranslationListView view : b) {
			view.showTranslations(translations);
		}
		this.a.a(command);
	}

	@Override
	public void onFinish() {
		SharedTranslationListViewState.UnblockUiCommand command = new SharedTranslationListViewState.UnblockUiCommand();
		this.a.b(command);
		if (this.e()) return;

		for (SharedTranslationListView view : b) {
			view.onFinish();
		}
		this.a.a(command);
	}

	public class UnblockUiCommand extends c.b.a.o.b_2<SharedTranslationListView> {
		UnblockUiCommand() {
			// Block and unblock share c.b.a.o.d.a, while errors use d_2 and the translation list
			// uses b_2.
			super("unblockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(SharedTranslationListView view) {
			view.onFinish();
		}
	}

	public class BlockUiCommand extends c.b.a.o.b_2<SharedTranslationListView> {
		BlockUiCommand() {
			super("blockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(SharedTranslationListView view) {
			view.onStart();
		}
	}

	public class ShowErrorCommand extends c.b.a.o.b_2<SharedTranslationListView> {
		public final Throwable throwable;

		ShowErrorCommand(Throwable throwable) {
			super("onError", c.b.a.o.d.d_2.class);
			this.throwable = throwable;
		}

		@Override
		public void a(SharedTranslationListView view) {
			view.onError(this.throwable);
		}
	}

	public class ShowSharedTranslationsCommand extends c.b.a.o.b_2<SharedTranslationListView> {
		public final List<SharedTranslationRequest> translations;

		ShowSharedTranslationsCommand(List<SharedTranslationRequest> translations) {
			super("showSharedTranslations", c.b.a.o.d.b_2.class);
			// This keeps the caller's list reference as given, and a() later hands that same list
			// to the view.
			this.translations = translations;
		}

		@Override
		public void a(SharedTranslationListView view) {
			view.showTranslations(this.translations);
		}
	}
}
