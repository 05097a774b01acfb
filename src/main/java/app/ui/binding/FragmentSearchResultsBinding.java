/*
 * Binds the search results layout: a tab strip, two frames for publication and story results, and
 * an included error view exposed as a nested binding. Entry goes through inflate, which builds the
 * tree and calls bind. bind looks up the four ids in the order empty view, publications, stories,
 * tabs. It then either returns a binding over a LinearLayout root or throws with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.google.android.material.tabs.TabLayout;

/** Binder for fragment_search_results.xml. */
public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ErrorViewBinding searchResultsEmptyView;

  @NonNull public final FrameLayout searchResultsPublications;

  @NonNull public final FrameLayout searchResultsStories;

  @NonNull public final TabLayout searchResultsTabs;

  private FragmentSearchResultsBinding(@NonNull LinearLayout rootView, @NonNull ErrorViewBinding searchResultsEmptyView, @NonNull FrameLayout searchResultsPublications, @NonNull FrameLayout searchResultsStories, @NonNull TabLayout searchResultsTabs) {
    this.rootView = rootView;
    this.searchResultsEmptyView = searchResultsEmptyView;
    this.searchResultsPublications = searchResultsPublications;
    this.searchResultsStories = searchResultsStories;
    this.searchResultsTabs = searchResultsTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only contributes layout parameters here. Attaching happens separately below,
    // so the returned binding wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_results_empty_view;
      View searchResultsEmptyView = rootView.findViewById(id);
      if (searchResultsEmptyView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups. If
      // a later id is missing, this object is dropped when the exception is thrown.
      ErrorViewBinding binding_searchResultsEmptyView = ErrorViewBinding.bind(searchResultsEmptyView);

      id = R.id.search_results_publications;
      FrameLayout searchResultsPublications = rootView.findViewById(id);
      if (searchResultsPublications == null) {
        break missingId;
      }

      id = R.id.search_results_stories;
      FrameLayout searchResultsStories = rootView.findViewById(id);
      if (searchResultsStories == null) {
        break missingId;
      }

      id = R.id.search_results_tabs;
      TabLayout searchResultsTabs = rootView.findViewById(id);
      if (searchResultsTabs == null) {
        break missingId;
      }

      // Reaching this point means all four lookups returned non-null, which is what lets every
      // field carry the NonNull annotation.
      return new FragmentSearchResultsBinding((LinearLayout) rootView, binding_searchResultsEmptyView, searchResultsPublications, searchResultsStories, searchResultsTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
