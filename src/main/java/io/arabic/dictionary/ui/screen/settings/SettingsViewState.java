/*
 * Stands between the settings presenter and its views. Each SettingsView method builds a command
 * for the call, hands it to mViewCommands and forwards the call to every view in mViews. Each
 * command class picks a Moxy strategy that decides what is kept for a view that attaches later.
 * The block and unblock commands keep only their newest entry, errors are not kept, and the export
 * list and the import and export results pile up in call order. Each command's apply repeats the
 * same SettingsView call with the values it captured.
 */
package io.arabic.dictionary.ui.screen.settings;

import io.arabic.dictionary.data.model.FavoriteCollection;

import java.util.List;
import java.util.Set;

/**
 * This code is generated.
 */
public class SettingsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SettingsView> implements SettingsView
{
  /**
   * Same order in every method here: command to beforeApply first, early return when hasNotView()
   * is true, then every view in mViews, then afterApply.
   */
  @Override
  public void onError(Throwable error)
  {
    ErrorCommand blockCommand = new ErrorCommand(error);
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<SettingsView> viewCollection = mViews;
    for (SettingsView view : viewCollection) {
      view.onError(error);
    }

    mViewCommands.afterApply(blockCommand);
  }

  /**
   * Paired with onFinish: both use AddToEndSingleStrategy with different command classes, so each
   * keeps only its newest entry. Example: onLaunch, onFinish, onLaunch leaves unblock then block,
   * so a view attached afterwards ends with onLaunch applied.
   */
  @Override
  public void onLaunch()
  {
    BlockUiCommand blockCommand = new BlockUiCommand();
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<SettingsView> viewCollection = mViews;
    for (SettingsView view : viewCollection) {
      view.onLaunch();
    }

    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void showCollectionsToExport(List<FavoriteCollection> collections)
  {
    // An empty list is forwarded and stored like any other list.
    ShowCollectionsToExportCommand blockCommand = new ShowCollectionsToExportCommand(collections);
    // Passed to beforeApply before the hasNotView() check, so it is kept even when no view is called.
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<SettingsView> viewCollection = mViews;
    for (SettingsView view : viewCollection) {
      view.showCollectionsToExport(collections);
    }

    // Skipped when hasNotView() is true or any view throws.
    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void showImportDone()
  {
    // With AddToEndStrategy every call adds one more command, so two finished imports replay
    // showImportDone twice to a view attached later.
    CollectionsImportedCommand blockCommand = new CollectionsImportedCommand();
    mViewCommands.beforeApply(blockCommand);

    if (this.hasNotView()) {
      return;
    }

    Set<SettingsView> viewCollection = mViews;
    for (SettingsView view : viewCollection) {
      view.showImportDone();
    }
    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void showImportError()
  {
    // Also appended on each call alongside the done commands, so a failed import followed by a
    // successful one replays showImportError before showImportDone.
    CollectionImportErrorCommand blockCommand = new CollectionImportErrorCommand();
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<SettingsView> viewCollection = mViews;
    for (SettingsView view : viewCollection) {
      view.showImportError();
    }
    mViewCommands.afterApply(blockCommand);
  }

  @Override
  public void showExportDone()
  {
    // Handled like the import commands, with one command appended per call.
    CollectionsExportedCommand blockCommand = new CollectionsExportedCommand();
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<SettingsView> viewCollection = mViews;
    for (SettingsView view : viewCollection) {
      view.showExportDone();
    }
    mViewCommands.afterApply(blockCommand);
  }

  /**
   * Replaces only an earlier unblock command; a pending block command stays in place.
   */
  @Override
  public void onFinish()
  {
    UnblockUiCommand blockCommand = new UnblockUiCommand();
    mViewCommands.beforeApply(blockCommand);
    if (this.hasNotView()) {
      return;
    }

    Set<SettingsView> viewCollection = mViews;
    for (SettingsView view : viewCollection) {
      view.onFinish();
    }

    mViewCommands.afterApply(blockCommand);
  }

  public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsView>
  {
    UnblockUiCommand()
    {
      super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(SettingsView view)
    {
      view.onFinish();
    }
  }

  public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsView>
  {
    BlockUiCommand()
    {
      super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override public void apply(SettingsView view)
    {
      view.onLaunch();
    }
  }

  public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsView>
  {
    public final Throwable error;

    ErrorCommand(Throwable error)
    {
      // SkipStrategy means the error is not stored, so only views attached at the time of onError
      // see it; with no view attached it is dropped.
      super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
      this.error = error;
    }

    @Override public void apply(SettingsView view)
    {
      view.onError(error);
    }
  }

  public class ShowCollectionsToExportCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsView>
  {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show in showCollectionsToExport;
     * a null list is passed on as is.
     */
    public final List<FavoriteCollection> collections;

    ShowCollectionsToExportCommand(List<FavoriteCollection> collections)
    {
      // Kept once per call, so several lists sent in a row are all replayed, oldest first.
      super("showCollectionsToExport", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.collections = collections;
    }

    @Override public void apply(SettingsView view)
    {
      view.showCollectionsToExport(collections);
    }
  }

  public class CollectionsImportedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsView>
  {
    CollectionsImportedCommand()
    {
      super("onCollectionsImported", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(SettingsView view)
    {
      view.showImportDone();
    }
  }

  public class CollectionImportErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsView>
  {
    CollectionImportErrorCommand()
    {
      super("onCollectionImportError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(SettingsView view)
    {
      view.showImportError();
    }
  }

  public class CollectionsExportedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsView>
  {
    CollectionsExportedCommand()
    {
      // Like the import commands, appended on each call and never replacing an earlier one.
      super("onCollectionsExported", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void apply(SettingsView view)
    {
      view.showExportDone();
    }
  }
}
