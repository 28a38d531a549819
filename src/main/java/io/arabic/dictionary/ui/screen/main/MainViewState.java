/*
 * Queues main screen events as commands so that a MainView attached later can be replayed the
 * current state. Each of the seven MainView methods builds its own command type, and the strategy
 * passed in each command's constructor decides what stays queued. Most use AddToEndSingleStrategy
 * and keep only their newest instance. Errors use SkipStrategy and are never kept. refresh uses
 * OneExecutionStateStrategy, so it is delivered once and then dropped.
 */
package io.arabic.dictionary.ui.screen.main;

/**
 * Each MainView call becomes a command. It goes to beforeApply, then to every view in mViews, then
 * to afterApply, unless hasNotView() returns true.
 */
public class MainViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MainView> implements MainView {

    @Override
    public void onError(Throwable e) {
        MainViewState.MainErrorCommand command = new MainViewState.MainErrorCommand(e);
        // beforeApply gets the command even when hasNotView() is true and no view is called.
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MainView view : mViews) {
                view.onError(e);
            }
            // Reached only when views were called; for the refresh command, this is the step that
            // takes it out of the queue.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLaunch() {
        MainViewState.MainBlockUiCommand command = new MainViewState.MainBlockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MainView view : mViews) {
                view.onLaunch();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onFinish() {
        MainViewState.MainUnblockUiCommand command = new MainViewState.MainUnblockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MainView view : mViews) {
                view.onFinish();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showUserProfile(String email, String username) {
        // Both strings are stored in the command, so a view attached later receives the same email
        // and username; a newer call replaces the earlier profile command.
        MainViewState.MainUserInfoCommand command = new MainViewState.MainUserInfoCommand(email, username);
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MainView view : mViews) {
                view.showUserProfile(email, username);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void refresh() {
        MainViewState.MainNightModeCommand command = new MainViewState.MainNightModeCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MainView view : mViews) {
                view.refresh();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLoggedOut() {
        MainViewState.MainLogoutCommand command = new MainViewState.MainLogoutCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MainView view : mViews) {
                view.onLoggedOut();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onSyncFinished() {
        MainViewState.MainPremiumSetupCommand command = new MainViewState.MainPremiumSetupCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MainView view : mViews) {
                view.onSyncFinished();
            }
            mViewCommands.afterApply(command);
        }
    }


    public class MainPremiumSetupCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        MainPremiumSetupCommand() {
            // Replays onSyncFinished. Because AddToEndSingleStrategy keeps only the newest command
            // of this class, several syncs while no view is attached give the next view one call.
            super("onPremiumSetup", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.onSyncFinished();
        }
    }

    public class MainLogoutCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        MainLogoutCommand() {
            // Same strategy: after several onLoggedOut calls with no view, the next view gets
            // onLoggedOut once.
            super("onLogout", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.onLoggedOut();
        }
    }

    public class MainNightModeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        MainNightModeCommand() {
            // OneExecutionStateStrategy adds the command in beforeApply and removes it in
            // afterApply, so with a view attached refresh runs once and is gone. With no view,
            // afterApply is skipped and the command waits to run once on the next attach.
            super("onNightModeUpdated", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.refresh();
        }
    }

    public class MainUserInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final String email;
        public final String username;

        MainUserInfoCommand(String email, String username) {
            super("showUserInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.email = email;
            this.username = username;
        }

        @Override
        public void apply(MainView view) {
            view.showUserProfile(this.email, this.username);
        }
    }

    public class MainErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final Throwable error;

        MainErrorCommand(Throwable error) {
            // SkipStrategy keeps no copy, so an error raised while no view is attached is lost to
            // later views.
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MainView view) {
            view.onError(this.error);
        }
    }

    public class MainBlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        MainBlockUiCommand() {
            // Block and unblock are separate classes, so AddToEndSingleStrategy keeps one of each.
            // After onLaunch then onFinish, a new view gets onLaunch followed by onFinish.
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView view) {
            view.onLaunch();
        }
    }

    public class MainUnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        MainUnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView viewState) {
            viewState.onFinish();
        }
    }
}
