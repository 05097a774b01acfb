/*
 * Gives typed access to the magazine profile layout. bind wraps the root, and the constructor
 * looks up every view, turning each included ghost-mode and button layout into its own nested
 * binding. inflate builds the views first and then goes through bind. Lookups run in field order,
 * so the first missing required view stops construction with its id's name. Only the publication
 * name may be absent.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.IssueButtonsBinding;
import app.ui.binding.MagazineProfileInfoGhostModeBinding;
import app.ui.binding.StorefrontTopSellersGhostModeBinding;
import app.ui.binding.TocListGhostModeBinding;
import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledCalnovoRecyclerView;
import com.calnovo.common.presentation.view.CalnovoToolbar;

/** Binder for activity_magazine_profile.xml. */
public final class ActivityMagazineProfileBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final CalnovoToolbar magazineProfileToolbar;
  @NonNull public final MagazineProfileInfoGhostModeBinding magazineInfoGhostMode;
  @NonNull public final ImageView issueImage;
  /** Null in layout variants without the publication name (it is filled on tablets only). */
  @Nullable public final TextView issuePublicationName;
  @NonNull public final TextView issueName;
  @NonNull public final LinearLayout issueCategoryContainer;
  @NonNull public final ImageView issueCategoryIcon;
  @NonNull public final TextView issueCategory;
  @NonNull public final LinearLayout promoBoxContainer;
  @NonNull public final TextView promoText;
  @NonNull public final IssueButtonsBinding buttonsView;
  @NonNull public final TextView issueDescription;
  @NonNull public final TextView moreButton;
  @NonNull public final TocListGhostModeBinding tocListGhostMode;
  @NonNull public final TitledCalnovoRecyclerView tocList;
  @NonNull public final StorefrontTopSellersGhostModeBinding recommendationsListGhostMode;
  @NonNull public final TitledCalnovoRecyclerView recommendedIssuesRecyclerview;
  @NonNull public final StorefrontTopSellersGhostModeBinding issuesListGhostMode;
  @NonNull public final TitledCalnovoRecyclerView recentIssuesRecyclerview;
  @NonNull public final TitledCalnovoRecyclerView specialIssuesRecyclerview;

  private ActivityMagazineProfileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // find throws on the first missing id, so in that case the later fields are never reached.
    magazineProfileToolbar = find(rootView, R.id.magazine_profile_toolbar);
    // Included layouts are found by their own id and bound as nested bindings, which gives access
    // to their inner views.
    magazineInfoGhostMode = MagazineProfileInfoGhostModeBinding.bind(find(rootView, R.id.magazine_info_ghost_mode));
    issueImage = find(rootView, R.id.issue_image);
    // This is a plain lookup, so the field stays null where the layout lacks the view instead of
    // throwing.
    issuePublicationName = rootView.findViewById(R.id.issue_publication_name);
    issueName = find(rootView, R.id.issue_name);
    issueCategoryContainer = find(rootView, R.id.issue_category_container);
    issueCategoryIcon = find(rootView, R.id.issue_category_icon);
    issueCategory = find(rootView, R.id.issue_category);
    promoBoxContainer = find(rootView, R.id.promo_box_container);
    promoText = find(rootView, R.id.promo_text);
    buttonsView = IssueButtonsBinding.bind(find(rootView, R.id.buttons_view));
    issueDescription = find(rootView, R.id.issue_description);
    moreButton = find(rootView, R.id.more_button);
    tocListGhostMode = TocListGhostModeBinding.bind(find(rootView, R.id.toc_list_ghost_mode));
    tocList = find(rootView, R.id.toc_list);
    recommendationsListGhostMode = StorefrontTopSellersGhostModeBinding.bind(find(rootView, R.id.recommendations_list_ghost_mode));
    recommendedIssuesRecyclerview = find(rootView, R.id.recommended_issues_recyclerview);
    issuesListGhostMode = StorefrontTopSellersGhostModeBinding.bind(find(rootView, R.id.issues_list_ghost_mode));
    recentIssuesRecyclerview = find(rootView, R.id.recent_issues_recyclerview);
    specialIssuesRecyclerview = find(rootView, R.id.special_issues_recyclerview);
  }

  /** A required view; a missing one is reported by its id's name. */
  private static <T extends View> T find(View rootView, int id) {
    // The result is cast to the type the field asks for; a view of another type fails with
    // ClassCastException at the assignment in the constructor.
    T view = rootView.findViewById(id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagazineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagazineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_magazine_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagazineProfileBinding bind(@NonNull View rootView) {
    // Fails with ClassCastException if the layout's root is not a LinearLayout; otherwise the
    // constructor does every lookup.
    return new ActivityMagazineProfileBinding((LinearLayout) rootView);
  }
}
