/*
 * Binds the bookmark checkable layer layout: the root ConstraintLayout plus an ImageView and a
 * Guideline inside it, reached through inflate or bind. bind fails with a NullPointerException
 * naming the first required id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class BookmarkCheckableLayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkCheckbox;

  @NonNull
  public final ConstraintLayout checkableLayer;

  @NonNull
  public final Guideline verticalGuideline;

  private BookmarkCheckableLayerBinding(ConstraintLayout rootView, ImageView bookmarkCheckbox,
      ConstraintLayout checkableLayer, Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bookmarkCheckbox = bookmarkCheckbox;
    this.checkableLayer = checkableLayer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkCheckableLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkCheckableLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is added to parent just below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_checkable_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkCheckableLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bookmark_checkbox is checked before the root is cast, so a missing checkbox is reported by
      // id even when the root has another type. With the checkbox present, a root that is not a
      // ConstraintLayout throws ClassCastException at the next step.
      id = R.id.bookmark_checkbox;
      ImageView bookmarkCheckbox = (ImageView) rootView.findViewById(id);
      if (bookmarkCheckbox == null) {
        break missingId;
      }

      // checkableLayer is the root itself, the same object getRoot returns.
      ConstraintLayout checkableLayer = (ConstraintLayout) rootView;

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = (Guideline) rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new BookmarkCheckableLayerBinding((ConstraintLayout) rootView, bookmarkCheckbox,
          checkableLayer, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
