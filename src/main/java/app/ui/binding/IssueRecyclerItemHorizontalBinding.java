/*
 * Binds the horizontal issue item layout: a MaterialCardView root with a cover image and issue and
 * publication name texts. It has the same fields as IssueRecyclerItemBinding except the checkable
 * layer. bind follows the same steps: it casts the root as issueCard, looks up the three children
 * by id in order, and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.card.MaterialCardView;

public final class IssueRecyclerItemHorizontalBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final MaterialCardView issueCard;

  public final ImageView ivCover;

  public final TextView tvIssueName;

  public final TextView tvPublicationName;

  private IssueRecyclerItemHorizontalBinding(MaterialCardView rootView,
      MaterialCardView issueCard, ImageView ivCover, TextView tvIssueName,
      TextView tvPublicationName) {
    this.rootView = rootView;
    this.issueCard = issueCard;
    this.ivCover = ivCover;
    this.tvIssueName = tvIssueName;
    this.tvPublicationName = tvPublicationName;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static IssueRecyclerItemHorizontalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IssueRecyclerItemHorizontalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.issue_recycler_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IssueRecyclerItemHorizontalBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as issueCard. A root of any other type throws ClassCastException here,
      // before the child lookups run.
      MaterialCardView issueCard = (MaterialCardView) rootView;

      id = R.id.iv_cover;
      // findViewById searches only this item's tree, so the same id in other inflated items does
      // not interfere.
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_issue_name;
      TextView tvIssueName = rootView.findViewById(id);
      if (tvIssueName == null) {
        break missingId;
      }

      id = R.id.tv_publication_name;
      TextView tvPublicationName = rootView.findViewById(id);
      if (tvPublicationName == null) {
        break missingId;
      }

      // rootView and issueCard are the same object, passed twice.
      return new IssueRecyclerItemHorizontalBinding((MaterialCardView) rootView, issueCard, ivCover,
          tvIssueName, tvPublicationName);
    }
    // Only a break reaches here, and id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
