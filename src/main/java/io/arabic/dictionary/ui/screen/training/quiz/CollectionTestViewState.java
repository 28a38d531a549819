/*
 * Records each TrainingView call and forwards it to the attached views, so views that attach later
 * can receive the calls again. Each public method wraps its arguments in a ViewCommand and hands
 * it to the command queue before and after the forwarding loop. Each command's apply calls the
 * same view method again. The strategy class passed to each command decides whether the queue
 * keeps it, stacks it or replaces an earlier one.
 */
package io.arabic.dictionary.ui.screen.training.quiz;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

// Each call is recorded as a command so it can be replayed to views attached later.
public class CollectionTestViewState extends MvpViewState<TrainingView> implements TrainingView {

	@Override
	public void showQuestion(TestQuestion question) {
		ShowAnswersCommand command = new ShowAnswersCommand(question);
		// beforeApply keeps the command even when the call returns early and reaches no view.
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (TrainingView view : this.mViews) {
			view.showQuestion(question);
		}
		// Runs only after every attached view has been called; each method here keeps this order.
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void showQuestionCount(int correctCount) {
		// Recorded as AnswersReadyCommand named onAnswersReady, so the command name differs from
		// the view method it replays.
		AnswersReadyCommand command = new AnswersReadyCommand(
				correctCount);
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (TrainingView view : this.mViews) {
			view.showQuestionCount(correctCount);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void showDashboard(Dashboard session) {
		// Dashboards use AddToEndStrategy, so each call adds another command; two calls replay
		// both dashboards in order.
		ShowDashboardCommand command = new ShowDashboardCommand(session);
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (TrainingView view : this.mViews) {
			view.showDashboard(session);
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onLaunch() {
		// onLaunch is recorded as blockUi and onFinish as unblockUi; replaying either calls the
		// matching view method again.
		BlockUiCommand command = new BlockUiCommand();
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (TrainingView view : this.mViews) {
			view.onLaunch();
		}
		this.mViewCommands.afterApply(command);
	}

	@Override
	public void onError(Throwable t) {
		// The error goes into a SkipStrategy command, which the queue does not keep, so a view
		// attached later gets no replayed error.
		ShowErrorCommand command = new ShowErrorCommand(t);
		this.mViewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (TrainingView view : this.mViews) {
			view.onError(t);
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
		for (TrainingView view : this.mViews) {
			view.onFinish();
		}
		this.mViewCommands.afterApply(command);
	}

	/**
	 * Replays onFinish; with AddToEndSingleStrategy a repeated unblock drops the earlier unblock
	 * command and the new one sits at the end.
	 */
	public class UnblockUiCommand extends ViewCommand<TrainingView> {

		UnblockUiCommand() {
			// This strategy is shared with BlockUiCommand and differs from the ones used by the
			// error and show commands.
			super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(TrainingView mvpView) {
			mvpView.onFinish();
		}

	}

	/**
	 * Replays onLaunch; a second launch likewise replaces the first, so replay shows at most one
	 * block call.
	 */
	public class BlockUiCommand extends ViewCommand<TrainingView> {

		BlockUiCommand() {
			super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(TrainingView mvpView) {
			mvpView.onLaunch();
		}

	}

	public class ShowErrorCommand extends ViewCommand<TrainingView> {
		public final Throwable error;

		ShowErrorCommand(Throwable t) {
			super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.error = t;
		}

		@Override
		public void apply(TrainingView mvpView) {
			mvpView.onError(this.error);
		}
	}

	public class ShowDashboardCommand extends ViewCommand<TrainingView> {
		public final Dashboard dashboard;

		ShowDashboardCommand(Dashboard session) {
			super("showDashboard", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.dashboard = session;
		}

		@Override
		public void apply(TrainingView mvpView) {
			mvpView.showDashboard(this.dashboard);
		}
	}

	/**
	 * Holds the count from showQuestionCount; AddToEndStrategy keeps every count, so three calls
	 * replay three counts in order.
	 */
	public class AnswersReadyCommand extends ViewCommand<TrainingView> {
		public final int correctCount;

		AnswersReadyCommand(int count) {
			super("onAnswersReady", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.correctCount = count;
		}

		@Override
		public void apply(TrainingView mvpView) {
			mvpView.showQuestionCount(this.correctCount);
		}
	}

	/**
	 * Wraps the question passed to showQuestion under the name showAnswers; each question stays
	 * queued, so replay shows every question again in order.
	 */
	public class ShowAnswersCommand extends ViewCommand<TrainingView> {
		public final TestQuestion answers;

		ShowAnswersCommand(TestQuestion answers) {
			super("showAnswers", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.answers = answers;
		}

		@Override
		public void apply(TrainingView mvpView) {
			mvpView.showQuestion(this.answers);
		}
	}
}
