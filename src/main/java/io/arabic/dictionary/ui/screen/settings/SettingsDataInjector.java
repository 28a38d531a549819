package io.arabic.dictionary.ui.screen.settings;

import io.arabic.dictionary.data.CollectionRepository;
import io.arabic.dictionary.data.PreferenceSettings;

/**
 * This code is generated.
 */
public final class SettingsDataInjector
{
  public static void setRepository(SettingsPresenter target, PreferenceSettings dataServiceName)
  {
    target.settingsRepository = dataServiceName;
  }

  /**
   * Assigns the CollectionRepository to favoriteRepository; each setter here overwrites its field
   * and stores null as is.
   */
  public static void setPreferences(SettingsPresenter target, CollectionRepository dataServiceName)
  {
    target.favoriteRepository = dataServiceName;
  }

  public static void setGson(SettingsPresenter target, com.google.gson.Gson dataServiceName)
  {
    target.gson = dataServiceName;
  }
}
