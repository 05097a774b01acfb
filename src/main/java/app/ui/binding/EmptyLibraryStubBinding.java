/*
 * Wraps the empty-library layout and gives typed access to its image, title, message and
 * call-to-action button. inflate creates the tree and bind checks the four children in order,
 * throwing with the resource name of the first one missing. The root itself is exposed twice, as
 * rootView and as viewEmptyLibraryId, so bind must be given a LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * Binding for a library tab's empty state: icon, title, message and the shop button.
 */
public final class EmptyLibraryStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout viewEmptyLibraryId;

  @NonNull
  public final ImageView ivEmptyLibrary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button buttonCtaEmptyLibrary;

  private EmptyLibraryStubBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewEmptyLibraryId, @NonNull ImageView ivEmptyLibrary, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull Button buttonCtaEmptyLibrary) {
    this.rootView = rootView;
    this.viewEmptyLibraryId = viewEmptyLibraryId;
    this.ivEmptyLibrary = ivEmptyLibrary;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.buttonCtaEmptyLibrary = buttonCtaEmptyLibrary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLibraryStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLibraryStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_library_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLibraryStubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout viewEmptyLibraryId = (LinearLayout) rootView;

      // The order of these lookups decides which id the exception reports when several views are
      // missing; the image is checked first here.
      id = R.id.iv_empty_library;
      ImageView ivEmptyLibrary = rootView.findViewById(id);
      if (ivEmptyLibrary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.button_cta_empty_library;
      Button buttonCtaEmptyLibrary = rootView.findViewById(id);
      if (buttonCtaEmptyLibrary == null) {
        break missingId;
      }

      // The cast on the first argument repeats the earlier cast of the same object.
      return new EmptyLibraryStubBinding((LinearLayout) rootView, viewEmptyLibraryId, ivEmptyLibrary, tvTitle, tvMessage, buttonCtaEmptyLibrary);
    }
    // Reached only through a break, with id holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
