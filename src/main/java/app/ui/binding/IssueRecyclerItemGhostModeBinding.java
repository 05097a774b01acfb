/*
 * Binds a placeholder issue item: a MaterialCardView root containing two guidelines and plain
 * Views that stand in for the cover and the two names. bind finds each view by id in order and
 * stops with a NullPointerException naming the first one missing. The root is cast to
 * MaterialCardView only after all five views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.card.MaterialCardView;

public final class IssueRecyclerItemGhostModeBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final Guideline eighty;

  public final View issueName;

  public final View publicationCover;

  public final View publicationName;

  public final Guideline sixty;

  private IssueRecyclerItemGhostModeBinding(MaterialCardView rootView, Guideline eighty,
      View issueName, View publicationCover, View publicationName, Guideline sixty) {
    this.rootView = rootView;
    this.eighty = eighty;
    this.issueName = issueName;
    this.publicationCover = publicationCover;
    this.publicationName = publicationName;
    this.sixty = sixty;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static IssueRecyclerItemGhostModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IssueRecyclerItemGhostModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; it is added to parent afterwards only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.issue_recycler_item_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IssueRecyclerItemGhostModeBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.eighty;
      // The guidelines are bound as Guideline. An id here that points to some other view type
      // throws ClassCastException rather than the missing-view message.
      Guideline eighty = rootView.findViewById(id);
      if (eighty == null) {
        break missingId;
      }

      id = R.id.issue_name;
      // The name and cover slots are plain Views, so no type check applies to them; only their
      // absence fails.
      View issueName = rootView.findViewById(id);
      if (issueName == null) {
        break missingId;
      }

      id = R.id.publication_cover;
      View publicationCover = rootView.findViewById(id);
      if (publicationCover == null) {
        break missingId;
      }

      id = R.id.publication_name;
      View publicationName = rootView.findViewById(id);
      if (publicationName == null) {
        break missingId;
      }

      id = R.id.sixty;
      Guideline sixty = rootView.findViewById(id);
      if (sixty == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException, once all five
      // lookups have passed.
      return new IssueRecyclerItemGhostModeBinding((MaterialCardView) rootView, eighty, issueName,
          publicationCover, publicationName, sixty);
    }
    // Reached only by a break. For example, if only the sixty guideline is missing, the other four
    // lookups pass and id is R.id.sixty when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
