package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.mapper.FavoriteJsonMapper;

/**
 * Holds the module captured at construction. Every get() calls provideFavoriteJsonMapper again, so
 * this factory never reuses a mapper itself.
 */
public final class RemoteSourceProxyFactory implements Factory<FavoriteJsonMapper> {
  private final UtilModule module;

  public RemoteSourceProxyFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public FavoriteJsonMapper get() {
    return provideRemoteSource(module);
  }

  public static RemoteSourceProxyFactory create(UtilModule module) {
    return new RemoteSourceProxyFactory(module);
  }

  /**
   * Forwards unchanged to proxyRemoteSource.
   */
  public static FavoriteJsonMapper provideRemoteSource(UtilModule instance) {
    return proxyRemoteSource(instance);
  }

  public static FavoriteJsonMapper proxyRemoteSource(UtilModule instance) {
    FavoriteJsonMapper provided = instance.provideFavoriteJsonMapper();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
