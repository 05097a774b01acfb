/*
 * Binds the search container layout: a frame that hosts the search fragment, and an included error
 * view wrapped in its own nested binding. inflate creates the tree and passes its root to bind.
 * bind resolves both ids in order and throws naming the first one that is absent.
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

/** Binder for fragment_search_container.xml. */
public final class FragmentSearchContainerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout searchFragmentContainer;

  @NonNull public final ErrorViewBinding viewstubEmptyView;

  private FragmentSearchContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout searchFragmentContainer, @NonNull ErrorViewBinding viewstubEmptyView) {
    this.rootView = rootView;
    this.searchFragmentContainer = searchFragmentContainer;
    this.viewstubEmptyView = viewstubEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent, so the root gets no parent-derived layout parameters and is
   * left detached.
   */
  @NonNull
  public static FragmentSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters. The root is attached separately
    // below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_fragment_container;
      FrameLayout searchFragmentContainer = rootView.findViewById(id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewstubEmptyView;
      // Looked up as a plain View because only its subtree is needed. ErrorViewBinding.bind then
      // resolves the views inside it starting from this root.
      View viewstubEmptyView = rootView.findViewById(id);
      if (viewstubEmptyView == null) {
        break missingId;
      }
      ErrorViewBinding binding_viewstubEmptyView = ErrorViewBinding.bind(viewstubEmptyView);

      // The FrameLayout cast means this binding only fits a layout whose top element is a
      // FrameLayout.
      return new FragmentSearchContainerBinding((FrameLayout) rootView, searchFragmentContainer, binding_viewstubEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
