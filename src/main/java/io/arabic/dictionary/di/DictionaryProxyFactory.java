package io.arabic.dictionary.di;

import io.arabic.dictionary.billing.BillingManager;

/**
 * Holds the module captured at construction. Every get() calls provideBilling again, so this
 * factory never reuses a BillingManager itself.
 */
public final class DictionaryProxyFactory implements d.a.b_2<BillingManager> {
  private final UtilModule module;

  public DictionaryProxyFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public BillingManager get() {
    return provideDictionary(module);
  }

  public static DictionaryProxyFactory create(UtilModule module) {
    return new DictionaryProxyFactory(module);
  }

  /**
   * Forwards unchanged; provideDictionary and proxyDictionary end in the same module call.
   */
  public static BillingManager provideDictionary(UtilModule instance) {
    return proxyDictionary(instance);
  }

  public static BillingManager proxyDictionary(UtilModule instance) {
    BillingManager provided = instance.provideBilling();
    d.a.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
