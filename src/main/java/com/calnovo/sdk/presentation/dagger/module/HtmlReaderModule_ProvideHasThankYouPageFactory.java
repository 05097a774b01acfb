/*
 * Wraps HtmlReaderModule.provideHasThankYouPage as a Factory that asks the module on each get. The
 * static method lets callers read the flag without a factory instance.
 */
package com.calnovo.sdk.presentation.dagger.module;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides Boolean from HtmlReaderModule.provideHasThankYouPage, asking the module again on each get.
 */
public final class HtmlReaderModule_ProvideHasThankYouPageFactory implements Factory<Boolean> {
  private final HtmlReaderModule module;

  public HtmlReaderModule_ProvideHasThankYouPageFactory(HtmlReaderModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideHasThankYouPage(module);
  }

  public static HtmlReaderModule_ProvideHasThankYouPageFactory create(HtmlReaderModule module) {
    return new HtmlReaderModule_ProvideHasThankYouPageFactory(module);
  }

  /**
   * The module returns a non-null Kotlin Boolean, so this check always passes and the boxed value
   * is returned as is.
   */
  public static Boolean provideHasThankYouPage(HtmlReaderModule instance) {
    return Preconditions.checkNotNull(instance.provideHasThankYouPage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
