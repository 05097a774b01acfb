/*
 * Binds the storefront_banner_view_holder layout, a FrameLayout root around one ViewPager. The
 * inflate overloads build the layout and pass the root to bind. bind finds the pager by
 * auto_scroll_view_pager and returns it with the root, or throws NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.audiencemedia.app2189.R;

/** Binder for storefront_banner_view_holder.xml. */
public final class StorefrontBannerViewHolderBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ViewPager autoScrollViewPager;

  private StorefrontBannerViewHolderBinding(@NonNull FrameLayout rootView, @NonNull ViewPager autoScrollViewPager) {
    this.rootView = rootView;
    this.autoScrollViewPager = autoScrollViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorefrontBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorefrontBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the new root. addView attaches it when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.storefront_banner_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorefrontBannerViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auto_scroll_view_pager;
      // The assignment casts the found view to androidx ViewPager. A view with this id but of
      // another class throws ClassCastException instead of being reported missing.
      ViewPager autoScrollViewPager = rootView.findViewById(id);
      if (autoScrollViewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new StorefrontBannerViewHolderBinding((FrameLayout) rootView, autoScrollViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
