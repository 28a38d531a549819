package io.arabic.dictionary.ui.screen.password_restore;

import java.util.Set;

/**
 * This code is generated.
 */
public class PasswordRestoreViewState extends c.b.a.o.a<PasswordRestoreView> implements PasswordRestoreView
{
  /**
   * Each method here keeps one order: build the command, pass it to a.b, return early when e() is
   * true, otherwise call every view in b, then pass the same command to a.a.
   */
  @Override
  public void onEmailSent()
  {
    ShowCodeContainerCommand blockCommand = new ShowCodeContainerCommand();
    // Reaches a.b before the e() check, so it is passed on even when no view gets called.
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    // An empty b runs no view, and the command still goes to a.a.
    for (PasswordRestoreView view : viewCollection) {
      view.onEmailSent();
    }

    // Runs only when e() was false and no view threw; an exception from a view skips it.
    a.a(blockCommand);
  }

  @Override
  public void onError(Throwable error)
  {
    // The command keeps this same Throwable, so its a method calls onError with the error given
    // here.
    ErrorCommand blockCommand = new ErrorCommand(error);
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    for (PasswordRestoreView view : viewCollection) {
      view.onError(error);
    }

    a.a(blockCommand);

  }

  @Override
  public void showError(Throwable error)
  {
    // showError passes c.b.a.o.d.b_2, while ErrorCommand for onError passes c.b.a.o.d.d_2.
    PasswordChangeErrorCommand blockCommand = new PasswordChangeErrorCommand(error);
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    for (PasswordRestoreView view : viewCollection) {
      view.showError(error);
    }

    a.a(blockCommand);
  }

  @Override
  public void onCodeVerified()
  {
    ShowNewPasswordContainerCommand blockCommand = new ShowNewPasswordContainerCommand();
    a.b(blockCommand);

    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    for (PasswordRestoreView view : viewCollection) {
      view.onCodeVerified();
    }

    a.a(blockCommand);
  }

  @Override
  public void onPasswordReset()
  {
    PasswordChangedCommand blockCommand = new PasswordChangedCommand();
    a.b(blockCommand);

    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    for (PasswordRestoreView view : viewCollection) {
      view.onPasswordReset();
    }

    a.a(blockCommand);
  }

  @Override
  public void onCodeExpired()
  {
    CodeValidationErrorCommand blockCommand = new CodeValidationErrorCommand();
    a.b(blockCommand);

    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    for (PasswordRestoreView view : viewCollection) {
      view.onCodeExpired();
    }

    a.a(blockCommand);
  }

  @Override
  public void onFinish()
  {
    UnblockUiCommand blockCommand = new UnblockUiCommand();
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    for (PasswordRestoreView view : viewCollection) {
      view.onFinish();
    }

    a.a(blockCommand);
  }

  @Override
  public void onStart()
  {
    BlockUiCommand blockCommand = new BlockUiCommand();
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<PasswordRestoreView> viewCollection = b;
    for (PasswordRestoreView view : viewCollection) {
      view.onStart();
    }

    a.a(blockCommand);
  }

  /**
   * This is command for blocking user interface.
   */
  public class BlockUiCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    BlockUiCommand()
    {
      super("blockUi", c.b.a.o.d.a.class);
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.onStart();
    }
  }

  /**
   * This is command for unblocking user interface.
   */
  public class UnblockUiCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    UnblockUiCommand()
    {
      // Passes the same class as BlockUiCommand; only the tag differs.
      super("unblockUi", c.b.a.o.d.a.class);
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.onFinish();
    }
  }

  /**
   * This is generated command for showing code container.
   */
  public class ShowCodeContainerCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    ShowCodeContainerCommand()
    {
      super("showCodeContainer", c.b.a.o.d.b_2.class);
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.onEmailSent();
    }
  }

  /**
   * This is generated command for showing new password container.
   */
  public class ShowNewPasswordContainerCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    ShowNewPasswordContainerCommand()
    {
      super("showNewPasswordContainer", c.b.a.o.d.b_2.class);
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.onCodeVerified();
    }
  }

  /**
   * This command happens when code validation fails.
   */
  public class CodeValidationErrorCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    CodeValidationErrorCommand()
    {
      // The tag names a validation error, but a calls onCodeExpired.
      super("onCodeValidationError", c.b.a.o.d.b_2.class);
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.onCodeExpired();
    }
  }

  /**
   * This command happens when the password has been changed.
   */
  public class PasswordChangedCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    PasswordChangedCommand()
    {
      super("onPasswordChanged", c.b.a.o.d.b_2.class);
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.onPasswordReset();
    }
  }

  /**
   * This command happen when presenter failed to set new password.
   */
  public class PasswordChangeErrorCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    /**
     * Set once in the constructor; a null error is kept and handed to showError unchanged.
     */
    public final Throwable error;

    PasswordChangeErrorCommand(Throwable error)
    {
      super("onPasswordChangeError", c.b.a.o.d.b_2.class);
      this.error = error;
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.showError(error);
    }
  }

  /**
   * This command is sent on an error.
   */
  public class ErrorCommand extends c.b.a.o.b_2<PasswordRestoreView>
  {
    public final Throwable error;

    ErrorCommand(Throwable error)
    {
      super("onError", c.b.a.o.d.d_2.class);
      this.error = error;
    }

    @Override public void a(PasswordRestoreView view)
    {
      view.onError(error);
    }
  }
}
