/*
 * Turns a DatabaseModule, the App and an ArticleMapper into an ArticleDatabase with one static
 * call, and throws if the module returns null. The class is abstract, so callers use the static
 * method.
 */
package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.App;
import io.arabic.dictionary.data.db.ArticleDatabase;
import io.arabic.dictionary.data.mapper.ArticleMapper;

public abstract class ProvidesDatabaseFactory implements Factory<ArticleDatabase> {
  public static ArticleDatabase provideDatabase(DatabaseModule instance, App app,
      ArticleMapper dataSourceHelper) {
    ArticleDatabase provided = instance.provideDatabaseHelper(app, dataSourceHelper);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

}
