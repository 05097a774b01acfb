/*
 * Hands the PDF reader activity its presenter and file system repository, each through the
 * activity's own setter; the class holds no state and has only static methods.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

/**
 * Sets the PdfReaderActivity's injected members.
 */
public final class PdfReaderActivity_MembersInjector {

  /**
   * Not instantiated; every member is static.
   */
  private PdfReaderActivity_MembersInjector() {
  }

  public static void injectPresenter(PdfReaderActivity instance, PdfReaderContract.ViewActions presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectFileSystemRepository(PdfReaderActivity instance, FileSystemRepository fileSystemRepository) {
    instance.setFileSystemRepository(fileSystemRepository);
  }
}
