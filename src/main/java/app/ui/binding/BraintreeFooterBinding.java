/*
 * Binds braintree_footer, whose only held view is its FrameLayout root. inflate inflates the
 * layout, adds it to the parent when asked, and passes it to bind, which does no lookups and only
 * casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for braintree_footer.xml. */
public final class BraintreeFooterBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private BraintreeFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraintreeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraintreeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.braintree_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraintreeFooterBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws a ClassCastException here.
    return new BraintreeFooterBinding((FrameLayout) rootView);
  }
}
