/*
 * Binds the search-result fragment's layout: a RelativeLayout root holding a RecyclerView, a
 * ViewStub and an error view that has a binding of its own. inflate builds the tree from
 * fragment_search_result and hands it to bind. bind resolves each child in order and throws,
 * naming the first missing ID. It then wraps the error view with ErrorViewBinding.bind, so each
 * instance holds a nested binding alongside its direct views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, since bind casts the root instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Holds the stub itself; any views it inflates later are not part of this binding.
   */
  @NonNull
  public final ViewStub viewstubEmtpySearchSearchResult;

  /**
   * A nested binding; its own fields give access to the error view's children.
   */
  @NonNull
  public final ErrorViewBinding viewstubErrorViewSearchResult;

  private FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchContainer,
      @NonNull ViewStub viewstubEmtpySearchSearchResult,
      @NonNull ErrorViewBinding viewstubErrorViewSearchResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.viewstubEmtpySearchSearchResult = viewstubEmtpySearchSearchResult;
    this.viewstubErrorViewSearchResult = viewstubErrorViewSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No id is set here because the root is always present, so this step never leads to the
      // missing-view exception; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout searchContainer = (RelativeLayout) rootView;

      id = R.id.viewstub_emtpy_search_search_result;
      ViewStub viewstubEmtpySearchSearchResult = rootView.findViewById(id);
      if (viewstubEmtpySearchSearchResult == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view_search_result;
      // Found as a plain View because ErrorViewBinding.bind does its own typing and lookups; any
      // exception it throws is not caught here.
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding viewstubErrorViewSearchResult = ErrorViewBinding.bind(errorView);

      return new FragmentSearchResultBinding((RelativeLayout) rootView, recyclerView,
          searchContainer, viewstubEmtpySearchSearchResult, viewstubErrorViewSearchResult);
    }
    // For example, if recycler_view is absent, the block exits before the root cast and the stub
    // lookups, and the message ends with recycler_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
