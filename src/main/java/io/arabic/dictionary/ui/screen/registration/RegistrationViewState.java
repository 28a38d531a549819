package io.arabic.dictionary.ui.screen.registration;

import java.util.Set;

/**
 * This code is generated.
 */
public class RegistrationViewState extends c.b.a.o.a<RegistrationView> implements RegistrationView
{
  /**
   * Same order in every method here: command to a.b first, early return when e() is true, then
   * every view in b, then a.a.
   */
  @Override
  public void onError(Throwable error)
  {
    ErrorCommand blockCommand = new ErrorCommand(error);
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<RegistrationView> viewCollection = b;
    for (RegistrationView view : viewCollection) {
      view.onError(error);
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

    Set<RegistrationView> viewCollection = b;
    for (RegistrationView view : viewCollection) {
      view.onStart();
    }

    a.a(blockCommand);
  }

  @Override
  public void onRegistrationSuccess()
  {
    RegistrationCompletedCommand command = new RegistrationCompletedCommand();
    // Passed to a.b even when e() is true and no view is called.
    a.b(command);
    if (this.e()) {
      return;
    }

    Set<RegistrationView> viewCollection = b;
    for (RegistrationView view : viewCollection) {
      view.onRegistrationSuccess();
    }

    // Skipped when e() is true or a view throws.
    a.a(command);
  }

  @Override
  public void onFinish()
  {
    UnblockUiCommand blockCommand = new UnblockUiCommand();
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<RegistrationView> viewCollection = b;
    for (RegistrationView view : viewCollection) {
      view.onFinish();
    }

    a.a(blockCommand);
  }

  /**
   * This is command for blocking user interface.
   */
  public class BlockUiCommand extends c.b.a.o.b_2<RegistrationView>
  {
    BlockUiCommand()
    {
      super("blockUi", c.b.a.o.d.a.class);
    }

    @Override public void a(RegistrationView view)
    {
      view.onStart();
    }
  }

  /**
   * This is command for unblocking user interface.
   */
  public class UnblockUiCommand extends c.b.a.o.b_2<RegistrationView>
  {
    UnblockUiCommand()
    {
      super("unblockUi", c.b.a.o.d.a.class);
    }

    @Override public void a(RegistrationView view)
    {
      view.onFinish();
    }
  }

  /**
   * This command is sent on an error.
   */
  public class ErrorCommand extends c.b.a.o.b_2<RegistrationView>
  {
    public final Throwable error;

    ErrorCommand(Throwable error)
    {
      // Only ErrorCommand passes c.b.a.o.d.d_2; the others pass c.b.a.o.d.a or c.b.a.o.d.b_2.
      super("onError", c.b.a.o.d.d_2.class);
      this.error = error;
    }

    @Override public void a(RegistrationView view)
    {
      view.onError(error);
    }
  }

  /**
   * The tag reads onRegistrationCompleted while a calls onRegistrationSuccess.
   */
  public class RegistrationCompletedCommand extends c.b.a.o.b_2<RegistrationView>
  {
    RegistrationCompletedCommand()
    {
      super("onRegistrationCompleted", c.b.a.o.d.b_2.class);
    }

    @Override public void a(RegistrationView view)
    {
      view.onRegistrationSuccess();
    }
  }
}
