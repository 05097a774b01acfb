/*
 * Binds the text-mode switch dialog layout: finds its negative and positive buttons and its title
 * text inside the root LinearLayout and keeps them in final fields for the dialog code.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

/**
 * Typed handles to the views of the zsdk_dialog_fragment_switch_to_text_mode layout.
 */
public final class ZsdkDialogFragmentSwitchToTextModeBinding implements ViewBinding {
  /**
   * Same object getRoot returns. bind casts the passed view to LinearLayout, so a root of another
   * type makes bind throw ClassCastException once all three views are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button zsdkDialogFragmentSwitchToTextModeNegativeB;

  @NonNull
  public final Button zsdkDialogFragmentSwitchToTextModePositiveB;

  @NonNull
  public final TextView zsdkDialogFragmentSwitchToTextModeTitleTv;

  private ZsdkDialogFragmentSwitchToTextModeBinding(@NonNull LinearLayout rootView, @NonNull Button zsdkDialogFragmentSwitchToTextModeNegativeB, @NonNull Button zsdkDialogFragmentSwitchToTextModePositiveB, @NonNull TextView zsdkDialogFragmentSwitchToTextModeTitleTv) {
    this.rootView = rootView;
    this.zsdkDialogFragmentSwitchToTextModeNegativeB = zsdkDialogFragmentSwitchToTextModeNegativeB;
    this.zsdkDialogFragmentSwitchToTextModePositiveB = zsdkDialogFragmentSwitchToTextModePositiveB;
    this.zsdkDialogFragmentSwitchToTextModeTitleTv = zsdkDialogFragmentSwitchToTextModeTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ZsdkDialogFragmentSwitchToTextModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. The
   * inflater itself is told not to attach, so bind receives the layout root.
   */
  @NonNull
  public static ZsdkDialogFragmentSwitchToTextModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zsdk_dialog_fragment_switch_to_text_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkDialogFragmentSwitchToTextModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run negative button, positive button, title. findViewById searches the root and all
    // its descendants, and the first null result breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.zsdk_dialog_fragment_switch_to_text_mode_negative_b;
      Button zsdkDialogFragmentSwitchToTextModeNegativeB = rootView.findViewById(id);
      if (zsdkDialogFragmentSwitchToTextModeNegativeB == null) {
        break missingId;
      }

      id = R.id.zsdk_dialog_fragment_switch_to_text_mode_positive_b;
      Button zsdkDialogFragmentSwitchToTextModePositiveB = rootView.findViewById(id);
      if (zsdkDialogFragmentSwitchToTextModePositiveB == null) {
        break missingId;
      }

      id = R.id.zsdk_dialog_fragment_switch_to_text_mode_title_tv;
      TextView zsdkDialogFragmentSwitchToTextModeTitleTv = rootView.findViewById(id);
      if (zsdkDialogFragmentSwitchToTextModeTitleTv == null) {
        break missingId;
      }

      return new ZsdkDialogFragmentSwitchToTextModeBinding((LinearLayout) rootView, zsdkDialogFragmentSwitchToTextModeNegativeB, zsdkDialogFragmentSwitchToTextModePositiveB, zsdkDialogFragmentSwitchToTextModeTitleTv);
    }
    // Reached only through a break. For example, a layout lacking the title yields a message
    // naming zsdk_dialog_fragment_switch_to_text_mode_title_tv as the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
