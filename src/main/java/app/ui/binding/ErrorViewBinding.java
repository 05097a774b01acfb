/*
 * Wraps error_view's LinearLayout root and its button, image, message and title. bind looks these
 * up in that order and throws naming the first missing id. FeaturedArticlesBinding and
 * FragmentCategoriesBinding also call bind on an included view, so the view carrying the include's
 * id must be a LinearLayout holding these four children.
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

/** Binder for error_view.xml. */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** The root itself: an include's id replaces the root's, so it is not looked up. */
  @NonNull public final LinearLayout errorView;

  @NonNull public final Button emptyStateViewCtaB;

  @NonNull public final ImageView emptyStateViewImageIv;

  @NonNull public final TextView emptyStateViewMessageTv;

  @NonNull public final TextView emptyStateViewTitleTv;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Button emptyStateViewCtaB, @NonNull ImageView emptyStateViewImageIv, @NonNull TextView emptyStateViewMessageTv, @NonNull TextView emptyStateViewTitleTv) {
    this.rootView = rootView;
    // errorView and rootView refer to the same object.
    this.errorView = rootView;
    this.emptyStateViewCtaB = emptyStateViewCtaB;
    this.emptyStateViewImageIv = emptyStateViewImageIv;
    this.emptyStateViewMessageTv = emptyStateViewMessageTv;
    this.emptyStateViewTitleTv = emptyStateViewTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so bind always receives
    // the inflated root and not the parent that a true flag would make inflate return.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The call-to-action button is checked first; if both it and the image are missing, the
      // message names only the button.
      id = R.id.empty_state_view_cta_b;
      Button emptyStateViewCtaB = rootView.findViewById(id);
      if (emptyStateViewCtaB == null) {
        break missingId;
      }

      id = R.id.empty_state_view_image_iv;
      ImageView emptyStateViewImageIv = rootView.findViewById(id);
      if (emptyStateViewImageIv == null) {
        break missingId;
      }

      id = R.id.empty_state_view_message_tv;
      TextView emptyStateViewMessageTv = rootView.findViewById(id);
      if (emptyStateViewMessageTv == null) {
        break missingId;
      }

      id = R.id.empty_state_view_title_tv;
      TextView emptyStateViewTitleTv = rootView.findViewById(id);
      if (emptyStateViewTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException only when every child is present.
      return new ErrorViewBinding((LinearLayout) rootView, emptyStateViewCtaB, emptyStateViewImageIv, emptyStateViewMessageTv, emptyStateViewTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
