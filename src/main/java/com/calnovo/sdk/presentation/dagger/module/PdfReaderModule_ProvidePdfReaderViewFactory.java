/*
 * Gets the PDF reader's view from the module's providePdfReaderView, which takes no dependencies.
 * Both get and the static form go through the null check, so a null view throws
 * NullPointerException here rather than reaching anything that depends on it.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides PdfReaderContract.View from PdfReaderModule.providePdfReaderView, asking the module again on each get.
 */
public final class PdfReaderModule_ProvidePdfReaderViewFactory implements Factory<PdfReaderContract.View> {
  private final PdfReaderModule module;

  public PdfReaderModule_ProvidePdfReaderViewFactory(PdfReaderModule module) {
    this.module = module;
  }

  @Override
  public PdfReaderContract.View get() {
    return providePdfReaderView(module);
  }

  public static PdfReaderModule_ProvidePdfReaderViewFactory create(PdfReaderModule module) {
    return new PdfReaderModule_ProvidePdfReaderViewFactory(module);
  }

  public static PdfReaderContract.View providePdfReaderView(PdfReaderModule instance) {
    return Preconditions.checkNotNull(instance.providePdfReaderView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
