/*
 * Binds fragment_featured_articles: a FrameLayout root holding one ViewPager2 with id pager, which
 * bind must find before it returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.audiencemedia.app2189.R;

/** Binder for fragment_featured_articles.xml. */
public final class FragmentFeaturedArticlesBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * ViewPager2 from androidx; a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull public final ViewPager2 pager;

  private FragmentFeaturedArticlesBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned root is the layout's own FrameLayout; addView attaches it
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_featured_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedArticlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      // This is the only lookup, so an exception here always names pager.
      if (pager == null) {
        break missingId;
      }

      return new FragmentFeaturedArticlesBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
