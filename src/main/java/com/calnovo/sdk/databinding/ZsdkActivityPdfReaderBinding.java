/*
 * Looks up the PDF reader screen's bottom bar, reader control and toolbar once from an inflated or
 * existing view tree and hands them out as typed final fields.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;
import com.calnovo.common.presentation.view.CalnovoToolbar;
import com.calnovo.sdk.presentation.reader.view.custom.PdfReaderControl;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar;

/**
 * Typed handles to the views of the zsdk_activity_pdf_reader layout.
 */
public final class ZsdkActivityPdfReaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReaderBottomBar bottomBar;

  @NonNull
  public final PdfReaderControl pdfReaderControl;

  @NonNull
  public final CalnovoToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found all three views; none of
   * the fields is null.
   */
  private ZsdkActivityPdfReaderBinding(@NonNull RelativeLayout rootView, @NonNull ReaderBottomBar bottomBar, @NonNull PdfReaderControl pdfReaderControl, @NonNull CalnovoToolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.pdfReaderControl = pdfReaderControl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent, and its layout params are not
   * built from one.
   */
  @NonNull
  public static ZsdkActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsdkActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind needs for its
    // RelativeLayout cast. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.zsdk_activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkActivityPdfReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves the failing ID for the error
    // message. The order bottom_bar, pdf_reader_control, toolbar decides which one is reported
    // when several are absent.
    missingId: {
      id = R.id.bottom_bar;
      ReaderBottomBar bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.pdf_reader_control;
      PdfReaderControl pdfReaderControl = rootView.findViewById(id);
      if (pdfReaderControl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CalnovoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ZsdkActivityPdfReaderBinding((RelativeLayout) rootView, bottomBar, pdfReaderControl, toolbar);
    }
    // getResourceName turns the numeric ID into its full name, for example one ending in
    // "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
