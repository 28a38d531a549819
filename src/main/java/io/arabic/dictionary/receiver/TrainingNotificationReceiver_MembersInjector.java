package io.arabic.dictionary.receiver;

import io.arabic.dictionary.data.CollectionRepository;

public final class TrainingNotificationReceiver_MembersInjector
{
    /**
     * The value is stored as given, replacing any earlier one.
     */
    public static void injectFavoriteRepository(TrainingNotificationReceiver instance,
                                                       CollectionRepository favoriteRepository)
    {
        instance.favoriteRepository = favoriteRepository;
    }
}
