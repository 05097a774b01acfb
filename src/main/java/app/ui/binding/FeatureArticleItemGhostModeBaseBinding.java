/*
 * Binds a card layout whose excerpt, header, time, title and image slots are plain Views with no
 * typed content. inflate builds the layout, and bind checks that all five ids resolve before
 * building the instance around the MaterialCardView root. The same bind is reused by
 * StorefrontExploreArticlesGhostModeBinding for each of its four included cards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.card.MaterialCardView;

public final class FeatureArticleItemGhostModeBaseBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final View articleExcerptPlaceholder;

  public final View articleHeaderPlaceholder;

  public final View articleTimePlaceholder;

  public final View articleTitlePlaceholder;

  public final View storyImage;

  private FeatureArticleItemGhostModeBaseBinding(MaterialCardView rootView,
      View articleExcerptPlaceholder, View articleHeaderPlaceholder, View articleTimePlaceholder,
      View articleTitlePlaceholder, View storyImage) {
    this.rootView = rootView;
    this.articleExcerptPlaceholder = articleExcerptPlaceholder;
    this.articleHeaderPlaceholder = articleHeaderPlaceholder;
    this.articleTimePlaceholder = articleTimePlaceholder;
    this.articleTitlePlaceholder = articleTitlePlaceholder;
    this.storyImage = storyImage;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static FeatureArticleItemGhostModeBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeatureArticleItemGhostModeBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added to parent by hand only when asked. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.feature_article_item_ghost_mode_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeatureArticleItemGhostModeBaseBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each placeholder is looked up as a plain View, so no type cast can fail here. Only a null
      // result, meaning the id is absent from this tree, breaks out.
      id = R.id.article_excerpt_placeholder;
      View articleExcerptPlaceholder = rootView.findViewById(id);
      if (articleExcerptPlaceholder == null) {
        break missingId;
      }

      id = R.id.article_header_placeholder;
      View articleHeaderPlaceholder = rootView.findViewById(id);
      if (articleHeaderPlaceholder == null) {
        break missingId;
      }

      id = R.id.article_time_placeholder;
      View articleTimePlaceholder = rootView.findViewById(id);
      if (articleTimePlaceholder == null) {
        break missingId;
      }

      id = R.id.article_title_placeholder;
      View articleTitlePlaceholder = rootView.findViewById(id);
      if (articleTitlePlaceholder == null) {
        break missingId;
      }

      // The image slot is also stored as a plain View, so code using it gets only View methods
      // unless it casts.
      id = R.id.story_image;
      View storyImage = rootView.findViewById(id);
      if (storyImage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, but only after all
      // five ids have been found.
      return new FeatureArticleItemGhostModeBaseBinding((MaterialCardView) rootView,
          articleExcerptPlaceholder, articleHeaderPlaceholder, articleTimePlaceholder,
          articleTitlePlaceholder, storyImage);
    }
    // Reached only by a break. For example, if only the time placeholder is missing, id still
    // holds R.id.article_time_placeholder and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
