/*
 * Binds one library issue card: a MaterialCardView root holding a cover, two titles, an options
 * image in a frame, a download progress group, an error group, a downloaded indicator and a layer
 * view. bind takes the card itself as the clickable area, then looks up twelve ids in order and
 * throws naming the first one missing. Callers read the public fields, and getRoot and
 * clickableArea return the same card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.baseapplication.common.presentation.library.view.DownloadProgressButton;
import com.google.android.material.card.MaterialCardView;
import com.audiencemedia.app2189.R;

/**
 * Binding for one library issue row: cover, titles, options, and the download progress, error and downloaded views.
 */
public final class ItemLibrarySingleIssueBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both. A listener
   * set on this field acts on the whole card.
   */
  @NonNull
  public final MaterialCardView clickableArea;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPublicationName;

  @NonNull
  public final TextView tvIssueName;

  @NonNull
  public final FrameLayout entitlementRecyclerItemMylibOptionsRl;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final LinearLayout downloadProgressContainer;

  @NonNull
  public final DownloadProgressButton downloadIssueProgressBtn;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView vIssueDownloadedIndicator;

  /**
   * Typed as a plain View, so code that needs a specific widget type must cast it itself.
   */
  @NonNull
  public final View issueCheckableLayerId;

  private ItemLibrarySingleIssueBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView clickableArea, @NonNull ImageView ivCover, @NonNull TextView tvPublicationName, @NonNull TextView tvIssueName, @NonNull FrameLayout entitlementRecyclerItemMylibOptionsRl, @NonNull ImageView ivOptions, @NonNull LinearLayout downloadProgressContainer, @NonNull DownloadProgressButton downloadIssueProgressBtn, @NonNull TextView progressDescription, @NonNull LinearLayout errorContainer, @NonNull TextView errorDescription, @NonNull ImageView vIssueDownloadedIndicator, @NonNull View issueCheckableLayerId) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.ivCover = ivCover;
    this.tvPublicationName = tvPublicationName;
    this.tvIssueName = tvIssueName;
    this.entitlementRecyclerItemMylibOptionsRl = entitlementRecyclerItemMylibOptionsRl;
    this.ivOptions = ivOptions;
    this.downloadProgressContainer = downloadProgressContainer;
    this.downloadIssueProgressBtn = downloadIssueProgressBtn;
    this.progressDescription = progressDescription;
    this.errorContainer = errorContainer;
    this.errorDescription = errorDescription;
    this.vIssueDownloadedIndicator = vIssueDownloadedIndicator;
    this.issueCheckableLayerId = issueCheckableLayerId;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibrarySingleIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is returned detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibrarySingleIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters. Requesting attachment with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_library_single_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibrarySingleIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Set from the root by a cast rather than a lookup, so it cannot be missing. A root that is
      // not a MaterialCardView throws ClassCastException here, before any id is checked.
      MaterialCardView clickableArea = (MaterialCardView) rootView;

      id = R.id.iv_cover;
      // Each lookup searches the card's entire subtree, so these views may sit at any depth.
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_publication_name;
      TextView tvPublicationName = rootView.findViewById(id);
      if (tvPublicationName == null) {
        break missingId;
      }

      id = R.id.tv_issue_name;
      TextView tvIssueName = rootView.findViewById(id);
      if (tvIssueName == null) {
        break missingId;
      }

      id = R.id.entitlement_recycler_item_mylib_options_rl;
      FrameLayout entitlementRecyclerItemMylibOptionsRl = rootView.findViewById(id);
      if (entitlementRecyclerItemMylibOptionsRl == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.download_progress_container;
      LinearLayout downloadProgressContainer = rootView.findViewById(id);
      if (downloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.download_issue_progress_btn;
      // A view with this id but another class fails the cast at this assignment rather than
      // reaching the null check.
      DownloadProgressButton downloadIssueProgressBtn = rootView.findViewById(id);
      if (downloadIssueProgressBtn == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = rootView.findViewById(id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = rootView.findViewById(id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.v_issue_downloaded_indicator;
      ImageView vIssueDownloadedIndicator = rootView.findViewById(id);
      if (vIssueDownloadedIndicator == null) {
        break missingId;
      }

      id = R.id.issue_checkable_layer_id;
      // Looked up as a plain View, so any widget type with this id is accepted.
      View issueCheckableLayerId = rootView.findViewById(id);
      if (issueCheckableLayerId == null) {
        break missingId;
      }

      // Passes the card twice, as root and as clickable area, which is why the two fields are
      // equal.
      return new ItemLibrarySingleIssueBinding((MaterialCardView) rootView, clickableArea, ivCover, tvPublicationName, tvIssueName, entitlementRecyclerItemMylibOptionsRl, ivOptions, downloadProgressContainer, downloadIssueProgressBtn, progressDescription, errorContainer, errorDescription, vIssueDownloadedIndicator, issueCheckableLayerId);
    }
    // getResourceName gives the package:type/entry name of the id saved before the break. For
    // example, if error_description was the first missing view, that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
