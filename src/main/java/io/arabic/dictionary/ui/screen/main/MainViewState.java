package io.arabic.dictionary.ui.screen.main;

/**
 * Each MainView call becomes a command. It goes to a.b, then to every view in b, then to a.a,
 * unless e() returns true.
 */
public class MainViewState extends c.b.a.o.a<MainView> implements MainView {

    @Override
    public void onError(Throwable e) {
        MainViewState.MainErrorCommand command = new MainViewState.MainErrorCommand(e);
        // a.b gets the command even when e() is true and no view is called.
        a.b(command);
        if (!e()) {
            for (MainView view : b) {
                view.onError(e);
            }
            a.a(command);
        }
    }

    @Override
    public void onStart() {
        MainViewState.MainBlockUiCommand command = new MainViewState.MainBlockUiCommand();
        a.b(command);
        if (!e()) {
            for (MainView view : b) {
                view.onStart();
            }
            a.a(command);
        }
    }

    @Override
    public void onFinish() {
        MainViewState.MainUnblockUiCommand command = new MainViewState.MainUnblockUiCommand();
        a.b(command);
        if (!e()) {
            for (MainView view : b) {
                view.onFinish();
            }
            a.a(command);
        }
    }

    @Override
    public void showUserProfile(String userName, String userEmail) {
        MainViewState.MainUserInfoCommand command = new MainViewState.MainUserInfoCommand(userName, userEmail);
        a.b(command);
        if (!e()) {
            for (MainView view : b) {
                view.showUserProfile(userName, userEmail);
            }
            a.a(command);
        }
    }

    @Override
    public void refresh() {
        // refresh() is recorded as MainNightModeCommand with the tag "onNightModeUpdated".
        MainViewState.MainNightModeCommand command = new MainViewState.MainNightModeCommand();
        a.b(command);
        if (!e()) {
            for (MainView view : b) {
                view.refresh();
            }
            a.a(command);
        }
    }

    @Override
    public void onLoggedOut() {
        MainViewState.MainLogoutCommand command = new MainViewState.MainLogoutCommand();
        a.b(command);
        if (!e()) {
            for (MainView view : b) {
                view.onLoggedOut();
            }
            a.a(command);
        }
    }

    @Override
    public void onSyncFinished() {
        // onSyncFinished() is recorded as MainPremiumSetupCommand with the tag "onPremiumSetup".
        MainViewState.MainPremiumSetupCommand command = new MainViewState.MainPremiumSetupCommand();
        a.b(command);
        if (!e()) {
            for (MainView view : b) {
                view.onSyncFinished();
            }
            a.a(command);
        }
    }


    public class MainPremiumSetupCommand extends c.b.a.o.b_2<MainView> {
        MainPremiumSetupCommand() {
            super("onPremiumSetup", c.b.a.o.d.a.class);
        }

        @Override
        public void a(MainView view) {
            view.onSyncFinished();
        }
    }

    public class MainLogoutCommand extends c.b.a.o.b_2<MainView> {
        MainLogoutCommand() {
            super("onLogout", c.b.a.o.d.a.class);
        }

        @Override
        public void a(MainView view) {
            view.onLoggedOut();
        }
    }

    public class MainNightModeCommand extends c.b.a.o.b_2<MainView> {
        MainNightModeCommand() {
            // This is the only command here passing c_2. The error command passes d_2 and the rest
            // pass d.a.
            super("onNightModeUpdated", c.b.a.o.d.c_2.class);
        }

        @Override
        public void a(MainView view) {
            view.refresh();
        }
    }

    public class MainUserInfoCommand extends c.b.a.o.b_2<MainView> {
        public final String name;
        public final String email;

        /**
         * Both strings are stored as given, including null, and passed back unchanged to
         * showUserProfile.
         */
        MainUserInfoCommand(String name, String email) {
            super("showUserInfo", c.b.a.o.d.a.class);
            this.name = name;
            this.email = email;
        }

        @Override
        public void a(MainView view) {
            view.showUserProfile(this.name, this.email);
        }
    }

    public class MainErrorCommand extends c.b.a.o.b_2<MainView> {
        public final Throwable error;

        MainErrorCommand(Throwable error) {
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(MainView view) {
            view.onError(this.error);
        }
    }

    public class MainBlockUiCommand extends c.b.a.o.b_2<MainView> {
        MainBlockUiCommand() {
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(MainView view) {
            view.onStart();
        }
    }

    public class MainUnblockUiCommand extends c.b.a.o.b_2<MainView> {
        MainUnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(MainView viewState) {
            viewState.onFinish();
        }
    }
}
