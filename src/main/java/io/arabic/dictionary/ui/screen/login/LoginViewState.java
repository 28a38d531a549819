/*
 * Records login screen events as commands so that views attached later can be brought up to date.
 * Each of the four LoginView methods wraps its call in a command, and that command's strategy
 * decides what stays queued. The block and unblock commands keep only their latest instance, each
 * login success is appended, and errors are not kept.
 */
package io.arabic.dictionary.ui.screen.login;

/**
 * Each LoginView call becomes a command. It goes to mViewCommands.beforeApply, then to every view
 * in mViews, then to mViewCommands.afterApply, unless hasNotView() returns true.
 */
public class LoginViewState extends com.arellomobile.mvp.viewstate.MvpViewState<LoginView> implements LoginView {

    @Override
    public void onError(Throwable e) {
        LoginViewState.LoginErrorCommand command = new LoginViewState.LoginErrorCommand(e);
        // beforeApply runs before the hasNotView() check, so it always receives the command.
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (LoginView view : mViews) {
                view.onError(e);
            }
            // Reached only when views were called; with no view, the command stays wherever
            // beforeApply's strategy left it, ready for replay on the next attach.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLaunch() {
        LoginViewState.LoginBlockUiCommand command = new LoginViewState.LoginBlockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (LoginView view : mViews) {
                view.onLaunch();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onFinish() {
        LoginViewState.LoginUnblockUiCommand command = new LoginViewState.LoginUnblockUiCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (LoginView view : mViews) {
                view.onFinish();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onLoginSucceeded() {
        LoginViewState.OnLoginCommand command = new LoginViewState.OnLoginCommand();
        mViewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (LoginView view : mViews) {
                view.onLoginSucceeded();
            }
            mViewCommands.afterApply(command);
        }
    }


    public class OnLoginCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {

        OnLoginCommand() {
            // AddToEndStrategy appends a new command for every onLoginSucceeded call, so two
            // successes while no view is attached are both replayed to the next view.
            super("onLogin", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.onLoginSucceeded();
        }
    }

    public class LoginErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {
        public final Throwable error;

        LoginErrorCommand(Throwable error) {
            // SkipStrategy keeps no copy, so a view attached after onError never sees that error.
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoginView view) {
            view.onError(this.error);
        }
    }

    public class LoginBlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {
        LoginBlockUiCommand() {
            // AddToEndSingleStrategy drops any earlier LoginBlockUiCommand before appending this
            // one. After onLaunch, onFinish, onLaunch the queue holds one unblock command followed
            // by one block command.
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.onLaunch();
        }
    }

    public class LoginUnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<LoginView> {
        LoginUnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView viewState) {
            viewState.onFinish();
        }
    }
}
