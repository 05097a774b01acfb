/*
 * Binds one publication row: a ConstraintLayout holding a front cover image, two text views, and a
 * nested covers binding over the stack of images behind it. bind resolves the covers view first
 * and hands it to ItemLibraryPublicationCoversBinding.bind. It then resolves the front cover and
 * both texts, stopping at the first missing id. Because the nested bind throws on its own missing
 * images, a row can fail either for one of its own ids or for an image id inside the covers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * Binding for a publication row of the library: the front cover over the stacked covers, and its titles.
 */
public final class ItemLibraryPublicationIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLibraryPublicationCoversBinding entitlementsByTitleCoversId;

  @NonNull
  public final ImageView ivCoverFront;

  @NonNull
  public final TextView tvPublicationName;

  @NonNull
  public final TextView tvIssueName;

  private ItemLibraryPublicationIssueBinding(@NonNull ConstraintLayout rootView, @NonNull ItemLibraryPublicationCoversBinding entitlementsByTitleCoversId, @NonNull ImageView ivCoverFront, @NonNull TextView tvPublicationName, @NonNull TextView tvIssueName) {
    this.rootView = rootView;
    this.entitlementsByTitleCoversId = entitlementsByTitleCoversId;
    this.ivCoverFront = ivCoverFront;
    this.tvPublicationName = tvPublicationName;
    this.tvIssueName = tvIssueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryPublicationIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryPublicationIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The root is attached by addView
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_library_publication_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryPublicationIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.entitlements_by_title_covers_id;
      // Found as a plain View because only its subtree matters. The covers binding searches that
      // subtree for its nine images, and a missing image there throws from the nested bind before
      // this method's later checks run.
      View entitlementsByTitleCoversId = rootView.findViewById(id);
      if (entitlementsByTitleCoversId == null) {
        break missingId;
      }
      ItemLibraryPublicationCoversBinding binding_entitlementsByTitleCoversId = ItemLibraryPublicationCoversBinding.bind(entitlementsByTitleCoversId);

      id = R.id.iv_cover_front;
      ImageView ivCoverFront = rootView.findViewById(id);
      if (ivCoverFront == null) {
        break missingId;
      }

      // tv_publication_name and tv_issue_name are also used by the single-issue binding. Each
      // binding searches only its own tree, so the shared names do not clash.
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

      // The ConstraintLayout cast ties this binding to a layout with that root type.
      return new ItemLibraryPublicationIssueBinding((ConstraintLayout) rootView, binding_entitlementsByTitleCoversId, ivCoverFront, tvPublicationName, tvIssueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
