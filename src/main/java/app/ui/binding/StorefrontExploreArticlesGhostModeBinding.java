/*
 * Binds a placeholder block of four article cards inside a ConstraintLayout root. bind finds each
 * included card by id and passes it to FeatureArticleItemGhostModeBaseBinding.bind, so each card's
 * own five placeholders are checked before the next card is looked up. A missing card or a missing
 * placeholder inside a card both end in a NullPointerException. The exception names the card id in
 * the first case and the inner id in the second.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class StorefrontExploreArticlesGhostModeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FeatureArticleItemGhostModeBaseBinding firstExploreArticle;

  public final FeatureArticleItemGhostModeBaseBinding fourthExploreArticle;

  public final FeatureArticleItemGhostModeBaseBinding secondExploreArticle;

  public final FeatureArticleItemGhostModeBaseBinding thirdExploreArticle;

  private StorefrontExploreArticlesGhostModeBinding(ConstraintLayout rootView,
      FeatureArticleItemGhostModeBaseBinding firstExploreArticle,
      FeatureArticleItemGhostModeBaseBinding fourthExploreArticle,
      FeatureArticleItemGhostModeBaseBinding secondExploreArticle,
      FeatureArticleItemGhostModeBaseBinding thirdExploreArticle) {
    this.rootView = rootView;
    this.firstExploreArticle = firstExploreArticle;
    this.fourthExploreArticle = fourthExploreArticle;
    this.secondExploreArticle = secondExploreArticle;
    this.thirdExploreArticle = thirdExploreArticle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StorefrontExploreArticlesGhostModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StorefrontExploreArticlesGhostModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added to parent afterwards only if requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.storefront_explore_articles_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StorefrontExploreArticlesGhostModeBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cards are looked up first, fourth, second, third, following field order rather than
      // position. With both the second and fourth cards missing, the fourth is reported.
      id = R.id.first_explore_article;
      View firstExploreArticle = rootView.findViewById(id);
      if (firstExploreArticle == null) {
        break missingId;
      }
      // Binding a card can itself throw. If this card lacks its title placeholder, the exception
      // names article_title_placeholder, not first_explore_article, and the remaining cards are
      // never checked.
      FeatureArticleItemGhostModeBaseBinding binding_firstExploreArticle = FeatureArticleItemGhostModeBaseBinding.bind(firstExploreArticle);

      id = R.id.fourth_explore_article;
      View fourthExploreArticle = rootView.findViewById(id);
      if (fourthExploreArticle == null) {
        break missingId;
      }
      FeatureArticleItemGhostModeBaseBinding binding_fourthExploreArticle = FeatureArticleItemGhostModeBaseBinding.bind(fourthExploreArticle);

      id = R.id.second_explore_article;
      View secondExploreArticle = rootView.findViewById(id);
      if (secondExploreArticle == null) {
        break missingId;
      }
      FeatureArticleItemGhostModeBaseBinding binding_secondExploreArticle = FeatureArticleItemGhostModeBaseBinding.bind(secondExploreArticle);

      id = R.id.third_explore_article;
      View thirdExploreArticle = rootView.findViewById(id);
      if (thirdExploreArticle == null) {
        break missingId;
      }
      FeatureArticleItemGhostModeBaseBinding binding_thirdExploreArticle = FeatureArticleItemGhostModeBaseBinding.bind(thirdExploreArticle);

      // The root cast comes last, so a wrong root type shows up only once all four cards and their
      // placeholders are present.
      return new StorefrontExploreArticlesGhostModeBinding((ConstraintLayout) rootView,
          binding_firstExploreArticle, binding_fourthExploreArticle, binding_secondExploreArticle,
          binding_thirdExploreArticle);
    }
    // Only this binding's own breaks reach here. Failures inside a card throw from that card's
    // bind and pass straight out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
