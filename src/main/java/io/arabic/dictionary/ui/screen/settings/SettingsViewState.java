package io.arabic.dictionary.ui.screen.settings;

import io.arabic.dictionary.data.model.Collection2;

import java.util.List;
import java.util.Set;

/**
 * This code is generated.
 */
public class SettingsViewState extends c.b.a.o.a<SettingsView> implements SettingsView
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

    Set<SettingsView> viewCollection = b;
    for (SettingsView view : viewCollection) {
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

    Set<SettingsView> viewCollection = b;
    for (SettingsView view : viewCollection) {
      view.onStart();
    }

    a.a(blockCommand);
  }

  @Override
  public void showWords(List<Collection2> collections)
  {
    ShowCollectionsToExportCommand blockCommand = new ShowCollectionsToExportCommand(collections);
    // Passed to a.b before the e() check, so it is passed on even when no view is called.
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<SettingsView> viewCollection = b;
    for (SettingsView view : viewCollection) {
      view.showWords(collections);
    }

    // Skipped when e() is true or any view throws.
    a.a(blockCommand);
  }

  @Override
  public void showProgress()
  {
    // Uses CollectionsImportedCommand, whose a calls showProgress.
    CollectionsImportedCommand blockCommand = new CollectionsImportedCommand();
    a.b(blockCommand);

    if (this.e()) {
      return;
    }

    Set<SettingsView> viewCollection = b;
    for (SettingsView view : viewCollection) {
      view.showProgress();
    }
    a.a(blockCommand);
  }

  @Override
  public void hideProgress()
  {
    // Uses CollectionImportErrorCommand, whose a calls hideProgress.
    CollectionImportErrorCommand blockCommand = new CollectionImportErrorCommand();
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<SettingsView> viewCollection = b;
    for (SettingsView view : viewCollection) {
      view.hideProgress();
    }
    a.a(blockCommand);
  }

  @Override
  public void showExportDone()
  {
    CollectionsExportedCommand blockCommand = new CollectionsExportedCommand();
    a.b(blockCommand);
    if (this.e()) {
      return;
    }

    Set<SettingsView> viewCollection = b;
    for (SettingsView view : viewCollection) {
      view.showExportDone();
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

    Set<SettingsView> viewCollection = b;
    for (SettingsView view : viewCollection) {
      view.onFinish();
    }

    a.a(blockCommand);
  }

  /**
   * UnblockUiCommand and BlockUiCommand both pass c.b.a.o.d.a; ErrorCommand passes c.b.a.o.d.d_2;
   * the rest pass c.b.a.o.d.b_2.
   */
  public class UnblockUiCommand extends c.b.a.o.b_2<SettingsView>
  {
    UnblockUiCommand()
    {
      super("unblockUi", c.b.a.o.d.a.class);
    }

    @Override public void a(SettingsView view)
    {
      view.onFinish();
    }
  }

  public class BlockUiCommand extends c.b.a.o.b_2<SettingsView>
  {
    BlockUiCommand()
    {
      super("blockUi", c.b.a.o.d.a.class);
    }

    @Override public void a(SettingsView view)
    {
      view.onStart();
    }
  }

  public class ErrorCommand extends c.b.a.o.b_2<SettingsView>
  {
    public final Throwable error;

    ErrorCommand(Throwable error)
    {
      super("onError", c.b.a.o.d.d_2.class);
      this.error = error;
    }

    @Override public void a(SettingsView view)
    {
      view.onError(error);
    }
  }

  public class ShowCollectionsToExportCommand extends c.b.a.o.b_2<SettingsView>
  {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show in showWords;
     * a null list is passed on as is.
     */
    public final List<Collection2> collections;

    ShowCollectionsToExportCommand(List<Collection2> collections)
    {
      super("showCollectionsToExport", c.b.a.o.d.b_2.class);
      this.collections = collections;
    }

    @Override public void a(SettingsView view)
    {
      view.showWords(collections);
    }
  }

  public class CollectionsImportedCommand extends c.b.a.o.b_2<SettingsView>
  {
    CollectionsImportedCommand()
    {
      super("onCollectionsImported", c.b.a.o.d.b_2.class);
    }

    @Override public void a(SettingsView view)
    {
      view.showProgress();
    }
  }

  public class CollectionImportErrorCommand extends c.b.a.o.b_2<SettingsView>
  {
    CollectionImportErrorCommand()
    {
      super("onCollectionImportError", c.b.a.o.d.b_2.class);
    }

    @Override public void a(SettingsView view)
    {
      view.hideProgress();
    }
  }

  public class CollectionsExportedCommand extends c.b.a.o.b_2<SettingsView>
  {
    CollectionsExportedCommand()
    {
      super("onCollectionsExported", c.b.a.o.d.b_2.class);
    }

    @Override public void a(SettingsView view)
    {
      view.showExportDone();
    }
  }
}
