/*
 * Holds nine image views found inside a FrameLayout root: one middle image and eight numbered
 * deeper images. inflate builds the tree and passes the root to bind. bind checks the ids one
 * after another, from the middle image down to the eighth deeper image, and throws naming the
 * first that is absent. ItemLibraryPublicationIssueBinding also calls this bind directly, on a
 * view it finds by id in its own layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * Binding for the nine covers stacked behind a publication's front cover.
 */
public final class ItemLibraryPublicationCoversBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCoverMiddle;

  @NonNull
  public final ImageView ivCoverDeeper;

  @NonNull
  public final ImageView ivCoverDeeper2;

  @NonNull
  public final ImageView ivCoverDeeper3;

  @NonNull
  public final ImageView ivCoverDeeper4;

  @NonNull
  public final ImageView ivCoverDeeper5;

  @NonNull
  public final ImageView ivCoverDeeper6;

  @NonNull
  public final ImageView ivCoverDeeper7;

  @NonNull
  public final ImageView ivCoverDeeper8;

  /**
   * All ten arguments are non-null by the time bind calls this, so no field here ever holds null.
   */
  private ItemLibraryPublicationCoversBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCoverMiddle, @NonNull ImageView ivCoverDeeper, @NonNull ImageView ivCoverDeeper2, @NonNull ImageView ivCoverDeeper3, @NonNull ImageView ivCoverDeeper4, @NonNull ImageView ivCoverDeeper5, @NonNull ImageView ivCoverDeeper6, @NonNull ImageView ivCoverDeeper7, @NonNull ImageView ivCoverDeeper8) {
    this.rootView = rootView;
    this.ivCoverMiddle = ivCoverMiddle;
    this.ivCoverDeeper = ivCoverDeeper;
    this.ivCoverDeeper2 = ivCoverDeeper2;
    this.ivCoverDeeper3 = ivCoverDeeper3;
    this.ivCoverDeeper4 = ivCoverDeeper4;
    this.ivCoverDeeper5 = ivCoverDeeper5;
    this.ivCoverDeeper6 = ivCoverDeeper6;
    this.ivCoverDeeper7 = ivCoverDeeper7;
    this.ivCoverDeeper8 = ivCoverDeeper8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryPublicationCoversBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryPublicationCoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_library_publication_covers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryPublicationCoversBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error message. If, say, both the middle image and the fifth
      // deeper image are missing, the middle one is named because it is checked first.
      id = R.id.iv_cover_middle;
      ImageView ivCoverMiddle = rootView.findViewById(id);
      if (ivCoverMiddle == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper;
      // Lookups search the whole subtree, so these images need not be direct children of the
      // frame.
      ImageView ivCoverDeeper = rootView.findViewById(id);
      if (ivCoverDeeper == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper2;
      ImageView ivCoverDeeper2 = rootView.findViewById(id);
      if (ivCoverDeeper2 == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper3;
      ImageView ivCoverDeeper3 = rootView.findViewById(id);
      if (ivCoverDeeper3 == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper4;
      ImageView ivCoverDeeper4 = rootView.findViewById(id);
      if (ivCoverDeeper4 == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper5;
      ImageView ivCoverDeeper5 = rootView.findViewById(id);
      if (ivCoverDeeper5 == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper6;
      ImageView ivCoverDeeper6 = rootView.findViewById(id);
      if (ivCoverDeeper6 == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper7;
      ImageView ivCoverDeeper7 = rootView.findViewById(id);
      if (ivCoverDeeper7 == null) {
        break missingId;
      }

      id = R.id.iv_cover_deeper8;
      ImageView ivCoverDeeper8 = rootView.findViewById(id);
      if (ivCoverDeeper8 == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of the wrong type shows up as a
      // ClassCastException only after every image was found.
      return new ItemLibraryPublicationCoversBinding((FrameLayout) rootView, ivCoverMiddle, ivCoverDeeper, ivCoverDeeper2, ivCoverDeeper3, ivCoverDeeper4, ivCoverDeeper5, ivCoverDeeper6, ivCoverDeeper7, ivCoverDeeper8);
    }
    // getResourceName maps the saved id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
