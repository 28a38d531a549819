package io.arabic.dictionary.receiver;

import io.arabic.dictionary.data.PreferenceSettings;

public final class DailyNotificationReceiver_MembersInjector
{
    /**
     * Despite its name, this fills settingsRepository. The value is stored as given, replacing any
     * earlier one.
     */
    public static void injectWordRepository(DailyNotificationReceiver instance,
                                                   PreferenceSettings settingsRepository)
    {
        instance.settingsRepository = settingsRepository;
    }
}
