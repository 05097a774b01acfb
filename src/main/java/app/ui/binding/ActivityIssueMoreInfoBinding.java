/*
 * Binds activity_issue_more_info: a LinearLayout root with a categories LinearLayout, five
 * TextViews and a CalnovoToolbar. inflate inflates the layout, adds it to the parent when asked,
 * and calls bind. bind resolves each view through the find helper, so a missing id throws a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.calnovo.common.presentation.view.CalnovoToolbar;

/** Binder for activity_issue_more_info.xml. */
public final class ActivityIssueMoreInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout categories;

  @NonNull public final TextView country;

  @NonNull public final TextView description;

  @NonNull public final TextView frequency;

  @NonNull public final TextView language;

  @NonNull public final TextView publisher;

  @NonNull public final CalnovoToolbar toolbar;

  private ActivityIssueMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout categories,
      @NonNull TextView country, @NonNull TextView description, @NonNull TextView frequency,
      @NonNull TextView language, @NonNull TextView publisher, @NonNull CalnovoToolbar toolbar) {
    this.rootView = rootView;
    this.categories = categories;
    this.country = country;
    this.description = description;
    this.frequency = frequency;
    this.language = language;
    this.publisher = publisher;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_issue_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueMoreInfoBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the first missing view in this order is the one
    // reported. The root is cast to LinearLayout before any lookup.
    return new ActivityIssueMoreInfoBinding((LinearLayout) rootView,
        find(rootView, R.id.categories), find(rootView, R.id.country), find(rootView, R.id.description),
        find(rootView, R.id.frequency), find(rootView, R.id.language), find(rootView, R.id.publisher),
        find(rootView, R.id.toolbar));
  }

  /**
   * T is inferred from the constructor parameter each result is passed to. A view of another type
   * at that id fails with a ClassCastException at that call.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
