/*
 * Exposes the view held by HtmlReaderModule as a Factory, so the presenter's factory can take it
 * like any other Provider. Every get returns the module's same view object.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides HtmlReaderContract.View from HtmlReaderModule.provideHtmlReaderView, asking the module again on each get.
 */
public final class HtmlReaderModule_ProvideHtmlReaderViewFactory implements Factory<HtmlReaderContract.View> {
  private final HtmlReaderModule module;

  public HtmlReaderModule_ProvideHtmlReaderViewFactory(HtmlReaderModule module) {
    this.module = module;
  }

  @Override
  public HtmlReaderContract.View get() {
    return provideHtmlReaderView(module);
  }

  public static HtmlReaderModule_ProvideHtmlReaderViewFactory create(HtmlReaderModule module) {
    return new HtmlReaderModule_ProvideHtmlReaderViewFactory(module);
  }

  /**
   * The module's view is a non-null Kotlin property, so the null check passes it straight through.
   */
  public static HtmlReaderContract.View provideHtmlReaderView(HtmlReaderModule instance) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
