/*
 * Wraps the inflated thin_feature_article layout, whose root is a FrameLayout and which exposes no
 * child views. Both inflate overloads end in bind. The one-argument form passes no parent and
 * never attaches.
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

/** Binder for thin_feature_article.xml. */
public final class ThinFeatureArticleBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private ThinFeatureArticleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThinFeatureArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThinFeatureArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it without attaching. addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.thin_feature_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThinFeatureArticleBinding bind(@NonNull View rootView) {
    return new ThinFeatureArticleBinding((FrameLayout) rootView);
  }
}
