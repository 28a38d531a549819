/*
 * Supplies FavoriteJsonMapper objects from a UtilModule in two ways: through a Factory instance
 * whose get() asks the module on every call, and through static methods for callers that hold the
 * module directly. Both paths end in proxyFavoriteJsonMapper, which throws if the module returns
 * null.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.data.mapper.FavoriteJsonMapper;

public final class FavoriteJsonMapperFactory implements Factory<FavoriteJsonMapper> {
  private final UtilModule module;

  public FavoriteJsonMapperFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public FavoriteJsonMapper get() {
    return provideFavoriteJsonMapper(module);
  }

  public static FavoriteJsonMapperFactory create(UtilModule module) {
    return new FavoriteJsonMapperFactory(module);
  }

  /**
   * Forwards unchanged to proxyFavoriteJsonMapper.
   */
  public static FavoriteJsonMapper provideFavoriteJsonMapper(UtilModule instance) {
    return proxyFavoriteJsonMapper(instance);
  }

  public static FavoriteJsonMapper proxyFavoriteJsonMapper(UtilModule instance) {
    FavoriteJsonMapper provided = instance.provideFavoriteJsonMapper();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
