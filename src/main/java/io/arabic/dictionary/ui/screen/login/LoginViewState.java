package io.arabic.dictionary.ui.screen.login;

/**
 * Each LoginView call becomes a command. It goes to a.b, then to every view in b, then to a.a,
 * unless e() returns true.
 */
public class LoginViewState extends c.b.a.o.a<LoginView> implements LoginView {

    @Override
    public void onError(Throwable e) {
        LoginViewState.LoginErrorCommand command = new LoginViewState.LoginErrorCommand(e);
        // a.b runs before the e() check, so it always receives the command.
        a.b(command);
        if (!e()) {
            for (LoginView view : b) {
                view.onError(e);
            }
            a.a(command);
        }
    }

    @Override
    public void onStart() {
        LoginViewState.LoginBlockUiCommand command = new LoginViewState.LoginBlockUiCommand();
        a.b(command);
        if (!e()) {
            for (LoginView view : b) {
                view.onStart();
            }
            a.a(command);
        }
    }

    @Override
    public void onFinish() {
        LoginViewState.LoginUnblockUiCommand command = new LoginViewState.LoginUnblockUiCommand();
        a.b(command);
        if (!e()) {
            for (LoginView view : b) {
                view.onFinish();
            }
            a.a(command);
        }
    }

    @Override
    public void onLoginSucceeded() {
        // onLoginSucceeded has no arguments, so its command stores nothing.
        LoginViewState.OnLoginCommand command = new LoginViewState.OnLoginCommand();
        a.b(command);
        if (!e()) {
            for (LoginView view : b) {
                view.onLoginSucceeded();
            }
            a.a(command);
        }
    }


    public class OnLoginCommand extends c.b.a.o.b_2<LoginView> {

        OnLoginCommand() {
            // Passes b_2, while the error command passes d_2 and block/unblock pass d.a.
            super("onLogin", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(LoginView view) {
            view.onLoginSucceeded();
        }
    }

    public class LoginErrorCommand extends c.b.a.o.b_2<LoginView> {
        public final Throwable error;

        LoginErrorCommand(Throwable error) {
            // The stored Throwable is the same object passed to onError.
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(LoginView view) {
            view.onError(this.error);
        }
    }

    public class LoginBlockUiCommand extends c.b.a.o.b_2<LoginView> {
        LoginBlockUiCommand() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(LoginView view) {
            view.onStart();
        }
    }

    public class LoginUnblockUiCommand extends c.b.a.o.b_2<LoginView> {
        LoginUnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(LoginView viewState) {
            viewState.onFinish();
        }
    }
}
