/*
 * Gives typed access to the issue cover layout. inflate builds the views and passes the root to
 * bind, which looks up the cover image and wraps both in a binding whose root is the layout's
 * LinearLayout.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for activity_issue_cover.xml. */
public final class ActivityIssueCoverBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView coverImageview;

  private ActivityIssueCoverBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImageview) {
    this.rootView = rootView;
    this.coverImageview = coverImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated layout rather than the parent. The
    // view is added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_issue_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueCoverBinding bind(@NonNull View rootView) {
    ImageView coverImageview = rootView.findViewById(R.id.cover_imageview);
    // A missing image fails at once with the id's resource name in the message, instead of leaving
    // a null field.
    if (coverImageview == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cover_imageview)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityIssueCoverBinding((LinearLayout) rootView, coverImageview);
  }
}
