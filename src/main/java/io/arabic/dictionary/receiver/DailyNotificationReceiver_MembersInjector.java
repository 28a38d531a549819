package io.arabic.dictionary.receiver;

import io.arabic.dictionary.data.PreferenceSettings;

public final class DailyNotificationReceiver_MembersInjector
{
    /**
     * The value is stored as given, replacing any earlier one.
     */
    public static void injectSettingsRepository(DailyNotificationReceiver instance,
                                                   PreferenceSettings settingsRepository)
    {
        instance.settingsRepository = settingsRepository;
    }
}
