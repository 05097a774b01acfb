/*
 * Binds the article unlock panel, a ConstraintLayout holding an icon, a text and a button, into
 * typed fields. The preview reader binding calls bind here on its included view, and inflate
 * serves standalone use. Either way bind checks three child views in order and throws naming the
 * first one missing.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class ZsdkArticlePreviewUnlockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessIcon;

  @NonNull
  public final TextView previewAccessText;

  /**
   * Same object as the root; bind fills it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout unlockArticleViewContainer;

  @NonNull
  public final Button unlockFullAccessButton;

  private ZsdkArticlePreviewUnlockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessIcon, @NonNull TextView previewAccessText,
      @NonNull ConstraintLayout unlockArticleViewContainer,
      @NonNull Button unlockFullAccessButton) {
    this.rootView = rootView;
    this.accessIcon = accessIcon;
    this.previewAccessText = previewAccessText;
    this.unlockArticleViewContainer = unlockArticleViewContainer;
    this.unlockFullAccessButton = unlockFullAccessButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsdkArticlePreviewUnlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsdkArticlePreviewUnlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; adding to it happens below, only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zsdk_article_preview_unlock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkArticlePreviewUnlockViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every checked lookup, so on a break it names the view that was not
    // found.
    missingId: {
      id = R.id.access_icon;
      ImageView accessIcon = rootView.findViewById(id);
      if (accessIcon == null) {
        break missingId;
      }

      id = R.id.preview_access_text;
      TextView previewAccessText = rootView.findViewById(id);
      if (previewAccessText == null) {
        break missingId;
      }

      // No lookup here: the root must be a ConstraintLayout, or this cast throws
      // ClassCastException before the button is checked.
      ConstraintLayout unlockArticleViewContainer = (ConstraintLayout) rootView;

      id = R.id.unlock_full_access_button;
      Button unlockFullAccessButton = rootView.findViewById(id);
      if (unlockFullAccessButton == null) {
        break missingId;
      }

      return new ZsdkArticlePreviewUnlockViewBinding((ConstraintLayout) rootView, accessIcon,
          previewAccessText, unlockArticleViewContainer, unlockFullAccessButton);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
