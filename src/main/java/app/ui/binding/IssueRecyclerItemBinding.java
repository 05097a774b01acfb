/*
 * Binds one issue list item: a MaterialCardView root holding a cover image, issue and publication
 * name texts, and an included checkable layer. bind casts the root to serve as issueCard, then
 * looks up the layer, the cover and the two texts in order. The layer is wrapped in its own
 * binding. bind throws naming the first id it cannot find.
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

public final class IssueRecyclerItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final MaterialCardView issueCard;

  public final IssueCheckableLayerBinding issueCheckableLayerId;

  public final ImageView ivCover;

  public final TextView tvIssueName;

  public final TextView tvPublicationName;

  private IssueRecyclerItemBinding(MaterialCardView rootView, MaterialCardView issueCard,
      IssueCheckableLayerBinding issueCheckableLayerId, ImageView ivCover, TextView tvIssueName,
      TextView tvPublicationName) {
    this.rootView = rootView;
    this.issueCard = issueCard;
    this.issueCheckableLayerId = issueCheckableLayerId;
    this.ivCover = ivCover;
    this.tvIssueName = tvIssueName;
    this.tvPublicationName = tvPublicationName;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static IssueRecyclerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IssueRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; the root is added by hand only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.issue_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IssueRecyclerItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // issueCard is the root itself, so it needs no lookup. A root of another type throws
      // ClassCastException here, before any id is checked.
      MaterialCardView issueCard = (MaterialCardView) rootView;

      id = R.id.issue_checkable_layer_id;
      // The checkable layer is an included layout, so it is found as a plain View and then bound
      // with IssueCheckableLayerBinding.bind.
      View issueCheckableLayerId = rootView.findViewById(id);
      if (issueCheckableLayerId == null) {
        break missingId;
      }
      IssueCheckableLayerBinding binding_issueCheckableLayerId = IssueCheckableLayerBinding.bind(issueCheckableLayerId);

      id = R.id.iv_cover;
      // This is a typed lookup, so a view of another class under this id throws ClassCastException
      // on assignment.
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

      // The root is passed twice, once as the private root and once as issueCard.
      return new IssueRecyclerItemBinding((MaterialCardView) rootView, issueCard,
          binding_issueCheckableLayerId, ivCover, tvIssueName, tvPublicationName);
    }
    // Reached only by a break, with id left at the lookup that returned null. For example, a
    // missing issue name gives R.id.tv_issue_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
