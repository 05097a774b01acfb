/*
 * Binds the filter issues dialog layout: a close button, a container hosting a fragment, a
 * separator, title and reset text views, an included menu title layout and a guideline. bind walks
 * the ids in a fixed order, stores each typed view and wraps the included menu title in its own
 * binding. It throws naming the first id it cannot find. The root ConstraintLayout is exposed both
 * through getRoot and as filterIssuesDialogFragmentContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class FilterIssuesDialogFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final FragmentContainerView filterFragmentContainerView;

  public final ConstraintLayout filterIssuesDialogFragmentContainer;

  public final View filterSeparator;

  public final TextView filterTitle;

  public final MenuTitleBinding menuTitle;

  public final TextView resetTitle;

  public final Guideline titleGuideline;

  private FilterIssuesDialogFragmentBinding(ConstraintLayout rootView, ImageButton closeButton,
      FragmentContainerView filterFragmentContainerView,
      ConstraintLayout filterIssuesDialogFragmentContainer, View filterSeparator,
      TextView filterTitle, MenuTitleBinding menuTitle, TextView resetTitle, Guideline titleGuideline) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.filterFragmentContainerView = filterFragmentContainerView;
    this.filterIssuesDialogFragmentContainer = filterIssuesDialogFragmentContainer;
    this.filterSeparator = filterSeparator;
    this.filterTitle = filterTitle;
    this.menuTitle = menuTitle;
    this.resetTitle = resetTitle;
    this.titleGuideline = titleGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterIssuesDialogFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterIssuesDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the root; it is added by hand afterwards when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_issues_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterIssuesDialogFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filter_fragment_container_view;
      // The FragmentContainerView is only located here; nothing in this class puts a fragment into
      // it.
      FragmentContainerView filterFragmentContainerView = rootView.findViewById(id);
      if (filterFragmentContainerView == null) {
        break missingId;
      }

      // The container field is the root itself, cast rather than looked up, so it has no id check.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the first two
      // lookups have passed.
      ConstraintLayout filterIssuesDialogFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.filter_separator;
      View filterSeparator = rootView.findViewById(id);
      if (filterSeparator == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.menu_title;
      // Found as a plain View because it is an included layout; MenuTitleBinding.bind then binds
      // the views inside it.
      View menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }
      MenuTitleBinding binding_menuTitle = MenuTitleBinding.bind(menuTitle);

      id = R.id.reset_title;
      TextView resetTitle = rootView.findViewById(id);
      if (resetTitle == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      // A Guideline draws nothing but is found like any other child, and it must still be present
      // or binding fails.
      Guideline titleGuideline = rootView.findViewById(id);
      if (titleGuideline == null) {
        break missingId;
      }

      // rootView and filterIssuesDialogFragmentContainer are the same object, passed twice.
      return new FilterIssuesDialogFragmentBinding((ConstraintLayout) rootView, closeButton,
          filterFragmentContainerView, filterIssuesDialogFragmentContainer, filterSeparator,
          filterTitle, binding_menuTitle, resetTitle, titleGuideline);
    }
    // Only reached by a break. For example, if every view is present except the reset title, id
    // holds R.id.reset_title and the exception gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
