package io.arabic.dictionary.ui.screen.training.repeat;

import c.b.a.o.a;
import c.b.a.o.b_2;
import io.arabic.dictionary.data.model.Article2;

import java.util.List;

// Each call is recorded as a command so it can be replayed to views attached later.
public class CollectionRepeatViewProxy extends a<RepeatView> implements RepeatView {

	@Override
	public void onError(Throwable t) {
		ShowErrorCommand command = new ShowErrorCommand(t);
		// The command goes to this.a before the e() check, so it is kept even when no view is
		// reached.
		this.a.b(command);
		if (e()) {
			return;
		}
		for (RepeatView view : this.b) {
			view.onError(t);
		}
		// Runs only after every view in this.b has been called; the same order holds in each
		// method.
		this.a.a(command);
	}

	@Override
	public void onStart() {
		// Recorded as blockUi, while onFinish is recorded as unblockUi.
		BlockUiCommand command = new BlockUiCommand();
		this.a.b(command);
		if (e()) {
			return;
		}
		for (RepeatView view : this.b) {
			view.onStart();
		}
		this.a.a(command);
	}

	@Override
	public void showArticles(List<Article2> article) {
		ShowArticlesCommand command = new ShowArticlesCommand(article);
		this.a.b(command);
		if (e()) {
			return;
		}
		for (RepeatView view : this.b) {
			view.showArticles(article);
		}
		this.a.a(command);
	}

	@Override
	public void onFinish() {
		UnblockUiCommand command = new UnblockUiCommand();
		this.a.b(command);
		if (e()) {
			return;
		}
		for (RepeatView view : this.b) {
			view.onFinish();
		}
		this.a.a(command);
	}

	public class UnblockUiCommand extends b_2<RepeatView> {

		UnblockUiCommand() {
			super("unblockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(RepeatView mvpView) {
			mvpView.onFinish();
		}

	}

	public class BlockUiCommand extends b_2<RepeatView> {

		BlockUiCommand() {
			super("blockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(RepeatView mvpView) {
			mvpView.onStart();
		}

	}

	public class ShowErrorCommand extends b_2<RepeatView> {
		public final Throwable error;

		ShowErrorCommand(Throwable t) {
			super("onError", c.b.a.o.d.d_2.class);
			this.error = t;
		}

		@Override
		public void a(RepeatView mvpView) {
			mvpView.onError(this.error);
		}
	}

	public class ShowArticlesCommand extends b_2<RepeatView> {
		public final List<Article2> articles;

		ShowArticlesCommand(List<Article2> articles) {
			// Uses the same tag class as the block and unblock commands, not the one
			// ShowErrorCommand uses.
			super("showArticles", c.b.a.o.d.a.class);
			// The list is held by reference, so changes made to it later appear on replay.
			this.articles = articles;
		}

		@Override
		public void a(RepeatView mvpView) {
			mvpView.showArticles(this.articles);
		}
	}
}
