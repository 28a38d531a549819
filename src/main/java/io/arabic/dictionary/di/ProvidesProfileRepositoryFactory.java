/*
 * Static helper that builds a UserRepository from an API service, a ProfileDao and
 * SharedPreferences. It passes all three, in that order, to the repository module, then checks
 * that the result is non-null.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import io.arabic.dictionary.data.UserRepository;
import io.arabic.dictionary.data.api.ApiService;
import io.arabic.dictionary.data.db.dao.ProfileDao;

/**
 * Builds the UserRepository through RepositoryModule.provideProfileRepository. Each call asks the
 * module again, and nothing is cached.
 */
public abstract class ProvidesProfileRepositoryFactory
    implements Factory<UserRepository> {
  public static UserRepository provideProfileRepository(RepositoryModule instance,
      ApiService apiService, ProfileDao userStore, SharedPreferences sharedPreferences) {
    UserRepository provided = instance.provideProfileRepository(
        apiService, userStore, sharedPreferences);
    // A null repository throws NullPointerException here, so callers can rely on a non-null value.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}
