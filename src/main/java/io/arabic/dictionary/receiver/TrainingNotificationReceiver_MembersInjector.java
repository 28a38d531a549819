package io.arabic.dictionary.receiver;

import io.arabic.dictionary.data.CollectionRepository;

public final class TrainingNotificationReceiver_MembersInjector
{
    /**
     * Despite its name, this fills favoriteRepository. The value is stored as given, replacing any
     * earlier one.
     */
    public static void injectNotificationHelper(TrainingNotificationReceiver instance,
                                                       CollectionRepository favoriteRepository)
    {
        instance.favoriteRepository = favoriteRepository;
    }
}
