package io.arabic.dictionary.ui.screen.training.quiz;

import c.b.a.o.a;
import c.b.a.o.b_2;

// Each call is recorded as a command so it can be replayed to views attached later.
public class SessionViewProxy extends a<TrainingView> implements TrainingView {

	@Override
	public void showQuestion(TestQuestion question) {
		ShowAnswersCommand command = new ShowAnswersCommand(question);
		// The command goes to this.a before the e() check, so it is kept even when the call
		// returns early and reaches no view.
		this.a.b(command);
		if (e()) {
			return;
		}
		for (TrainingView view : this.b) {
			view.showQuestion(question);
		}
		// Runs only after every view in this.b has been called; each method here keeps this order.
		this.a.a(command);
	}

	@Override
	public void showQuestionCount(int correctCount) {
		AnswersReadyCommand command = new AnswersReadyCommand(
				correctCount);
		this.a.b(command);
		if (e()) {
			return;
		}
		for (TrainingView view : this.b) {
			view.showQuestionCount(correctCount);
		}
		this.a.a(command);
	}

	@Override
	public void showDashboard(TrainingDashboard session) {
		ShowDashboardCommand command = new ShowDashboardCommand(session);
		this.a.b(command);
		if (e()) {
			return;
		}
		for (TrainingView view : this.b) {
			view.showDashboard(session);
		}
		this.a.a(command);
	}

	@Override
	public void onStart() {
		// onStart is recorded as blockUi and onFinish as unblockUi; replaying either calls the
		// matching view method again.
		BlockUiCommand command = new BlockUiCommand();
		this.a.b(command);
		if (e()) {
			return;
		}
		for (TrainingView view : this.b) {
			view.onStart();
		}
		this.a.a(command);
	}

	@Override
	public void onError(Throwable t) {
		ShowErrorCommand command = new ShowErrorCommand(t);
		this.a.b(command);
		if (e()) {
			return;
		}
		for (TrainingView view : this.b) {
			view.onError(t);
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
		for (TrainingView view : this.b) {
			view.onFinish();
		}
		this.a.a(command);
	}

	public class UnblockUiCommand extends b_2<TrainingView> {

		UnblockUiCommand() {
			// This tag class is shared with BlockUiCommand and differs from the ones used by the
			// error and show commands.
			super("unblockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(TrainingView mvpView) {
			mvpView.onFinish();
		}

	}

	public class BlockUiCommand extends b_2<TrainingView> {

		BlockUiCommand() {
			super("blockUi", c.b.a.o.d.a.class);
		}

		@Override
		public void a(TrainingView mvpView) {
			mvpView.onStart();
		}

	}

	public class ShowErrorCommand extends b_2<TrainingView> {
		public final Throwable error;

		ShowErrorCommand(Throwable t) {
			super("onError", c.b.a.o.d.d_2.class);
			this.error = t;
		}

		@Override
		public void a(TrainingView mvpView) {
			mvpView.onError(this.error);
		}
	}

	public class ShowDashboardCommand extends b_2<TrainingView> {
		public final TrainingDashboard dashboard;

		ShowDashboardCommand(TrainingDashboard session) {
			super("showDashboard", c.b.a.o.d.b_2.class);
			// Only the reference is stored, so later changes to the dashboard object show up when
			// the command is replayed.
			this.dashboard = session;
		}

		@Override
		public void a(TrainingView mvpView) {
			mvpView.showDashboard(this.dashboard);
		}
	}

	public class AnswersReadyCommand extends b_2<TrainingView> {
		public final int correctCount;

		AnswersReadyCommand(int count) {
			super("onAnswersReady", c.b.a.o.d.b_2.class);
			// The count is fixed when the command is made, so a replay shows the value passed at
			// that time.
			this.correctCount = count;
		}

		@Override
		public void a(TrainingView mvpView) {
			mvpView.showQuestionCount(this.correctCount);
		}
	}

	public class ShowAnswersCommand extends b_2<TrainingView> {
		public final TestQuestion answers;

		ShowAnswersCommand(TestQuestion answers) {
			super("showAnswers", c.b.a.o.d.b_2.class);
			this.answers = answers;
		}

		@Override
		public void a(TrainingView mvpView) {
			mvpView.showQuestion(this.answers);
		}
	}
}
