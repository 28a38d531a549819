package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.billing.BillingRepository;

/**
 * Holds the module captured at construction. Every get() calls provideBilling again, so this
 * factory never reuses a BillingManager itself.
 */
public final class DictionaryProxyFactory implements Factory<BillingRepository> {
  private final UtilModule module;

  public DictionaryProxyFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public BillingRepository get() {
    return provideDictionary(module);
  }

  public static DictionaryProxyFactory create(UtilModule module) {
    return new DictionaryProxyFactory(module);
  }

  /**
   * Forwards unchanged; provideDictionary and proxyDictionary end in the same module call.
   */
  public static BillingRepository provideDictionary(UtilModule instance) {
    return proxyDictionary(instance);
  }

  public static BillingRepository proxyDictionary(UtilModule instance) {
    BillingRepository provided = instance.provideBilling();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
