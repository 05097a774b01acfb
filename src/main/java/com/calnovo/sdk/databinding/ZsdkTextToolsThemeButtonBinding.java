/*
 * Binds the theme button layout of the text tools, finding its icon and title inside a
 * LinearLayout root that is also exposed as textToolsButton.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

/**
 * Typed handles to the views of the zsdk_text_tools_theme_button layout, whose root is textToolsButton.
 */
public final class ZsdkTextToolsThemeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The root itself, taken by a cast rather than a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout textToolsButton;

  @NonNull
  public final TextView title;

  private ZsdkTextToolsThemeButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout textToolsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.textToolsButton = textToolsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsdkTextToolsThemeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind receives the button's own root. parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ZsdkTextToolsThemeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zsdk_text_tools_theme_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkTextToolsThemeButtonBinding bind(@NonNull View rootView) {
    int id;
    // Looks up icon, then title. The root cast between them sets no id, so a break reports
    // whichever lookup failed.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Because the cast comes here, a root that is not a LinearLayout throws ClassCastException
      // after icon is found, before title is ever looked up.
      LinearLayout textToolsButton = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ZsdkTextToolsThemeButtonBinding((LinearLayout) rootView, icon, textToolsButton, title);
    }
    // For example, with icon present but title absent the message ends in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
