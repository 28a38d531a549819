/*
 * Static setters that write a PreferenceSettings, a CollectionRepository and a Gson directly into
 * SettingsPresenter's fields, one field each, with no null check; calling one again replaces the
 * value it stored.
 */
package io.arabic.dictionary.ui.screen.settings;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;

/**
 * This code is generated.
 */
public final class SettingsPresenterInjector
{
  public static void injectSettingsRepository(SettingsPresenter target, PreferenceSettings settingsRepository)
  {
    target.settingsRepository = settingsRepository;
  }

  public static void injectFavoriteRepository(SettingsPresenter target, CollectionRepository favoriteRepository)
  {
    target.favoriteRepository = favoriteRepository;
  }

  public static void injectGson(SettingsPresenter target, com.google.gson.Gson gson)
  {
    target.gson = gson;
  }
}
