package io.arabic.dictionary.ui.screen.training.repeat;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import io.arabic.dictionary.data.model.FavoriteArticle;

import java.util.List;

// Each call is recorded as a command so it can be replayed to views attached later.
public class CollectionRepeatViewState extends MvpViewState<RepeatView> implements RepeatView {

	@Override
	public void onError(Throwable t) {
		ShowErrorCommand command = new ShowErrorCommand(t);
		// beforeApply keeps the command even when no view is attached.
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (RepeatView view : this.mViews) {
			view.onError(t);
		}
		// Runs only after every attached view has been called; the same order holds in each
		// method.
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onLaunch() {
		// Recorded as blockUi, while onFinish is recorded as unblockUi.
		BlockUiCommand command = new BlockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (RepeatView view : this.mViews) {
			view.onLaunch();
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void showArticles(List<FavoriteArticle> article) {
		ShowArticlesCommand command = new ShowArticlesCommand(article);
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (RepeatView view : this.mViews) {
			view.showArticles(article);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onFinish() {
		UnblockUiCommand command = new UnblockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (RepeatView view : this.mViews) {
			view.onFinish();
		}
		this.mViewCommands.afterApply(command);
	}

	public class UnblockUiCommand extends ViewCommand<RepeatView> {

		UnblockUiCommand() {
			super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(RepeatView mvpView) {
			mvpView.onFinish();
		}

	}

	public class BlockUiCommand extends ViewCommand<RepeatView> {

		BlockUiCommand() {
			super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(RepeatView mvpView) {
			mvpView.onLaunch();
		}

	}

	public class ShowErrorCommand extends ViewCommand<RepeatView> {
		public final Throwable error;

		ShowErrorCommand(Throwable t) {
			super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.error = t;
		}

		@Override
		public void apply(RepeatView mvpView) {
			mvpView.onError(this.error);
		}
	}

	public class ShowArticlesCommand extends ViewCommand<RepeatView> {
		public final List<FavoriteArticle> articles;

		ShowArticlesCommand(List<FavoriteArticle> articles) {
			// Uses the same strategy as the block and unblock commands, not the one
			// ShowErrorCommand uses.
			super("showArticles", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			// The list is held by reference, so changes made to it later appear on replay.
			this.articles = articles;
		}

		@Override
		public void apply(RepeatView mvpView) {
			mvpView.showArticles(this.articles);
		}
	}
}
