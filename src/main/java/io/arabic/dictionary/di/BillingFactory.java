package io.arabic.dictionary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.arabic.dictionary.billing.BillingRepository;

/**
 * Holds the module captured at construction. Every get() calls provideBilling again, so this
 * factory never reuses a BillingRepository itself.
 */
public final class BillingFactory implements Factory<BillingRepository> {
  private final UtilModule module;

  public BillingFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public BillingRepository get() {
    return provideBilling(module);
  }

  public static BillingFactory create(UtilModule module) {
    return new BillingFactory(module);
  }

  /**
   * Forwards unchanged; provideBilling and proxyBilling end in the same module call.
   */
  public static BillingRepository provideBilling(UtilModule instance) {
    return proxyBilling(instance);
  }

  public static BillingRepository proxyBilling(UtilModule instance) {
    BillingRepository provided = instance.provideBilling();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
