/*
 * Binds the story_square layout: a MaterialCardView root and eleven required children (three
 * ImageViews, seven TextViews and one FrameLayout) used to show one story. Both inflate overloads
 * build the layout and pass the root to bind, and bind can also wrap a root inflated elsewhere.
 * bind looks each id up in a fixed order and either returns all eleven views with the root or
 * throws NullPointerException naming the first id not found. The fields and lookup order match
 * StoryRecyclerItemSquareBinding one for one, though the two are separate types with no shared
 * interface beyond ViewBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.google.android.material.card.MaterialCardView;

/** Binder for story_square.xml. */
public final class StorySquareBinding implements ViewBinding {
  @NonNull private final MaterialCardView rootView;

  @NonNull public final ImageView readingTimeIv;

  @NonNull public final TextView storyExcerpt;

  @NonNull public final TextView storyHeadingSeparation;

  @NonNull public final ImageView storyImage;

  @NonNull public final ImageView storyImagePlaceholder;

  @NonNull public final FrameLayout storyImageWrapper;

  @NonNull public final TextView storyIssueName;

  @NonNull public final TextView storyPublicationName;

  @NonNull public final TextView storyReadingTime;

  @NonNull public final TextView storySection;

  @NonNull public final TextView storyTitle;

  /**
   * Private, so each instance comes from bind, with all twelve references found.
   */
  private StorySquareBinding(@NonNull MaterialCardView rootView, @NonNull ImageView readingTimeIv, @NonNull TextView storyExcerpt, @NonNull TextView storyHeadingSeparation, @NonNull ImageView storyImage, @NonNull ImageView storyImagePlaceholder, @NonNull FrameLayout storyImageWrapper, @NonNull TextView storyIssueName, @NonNull TextView storyPublicationName, @NonNull TextView storyReadingTime, @NonNull TextView storySection, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.readingTimeIv = readingTimeIv;
    this.storyExcerpt = storyExcerpt;
    this.storyHeadingSeparation = storyHeadingSeparation;
    this.storyImage = storyImage;
    this.storyImagePlaceholder = storyImagePlaceholder;
    this.storyImageWrapper = storyImageWrapper;
    this.storyIssueName = storyIssueName;
    this.storyPublicationName = storyPublicationName;
    this.storyReadingTime = storyReadingTime;
    this.storySection = storySection;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySquareBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates the card with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the card rather than parent. addView then
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.story_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySquareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single throw below. Because id is
    // overwritten before each lookup, it still holds the failing id there.
    missingId: {
      id = R.id.reading_time_iv;
      ImageView readingTimeIv = rootView.findViewById(id);
      if (readingTimeIv == null) {
        break missingId;
      }

      id = R.id.story_excerpt;
      TextView storyExcerpt = rootView.findViewById(id);
      if (storyExcerpt == null) {
        break missingId;
      }

      id = R.id.story_heading_separation;
      TextView storyHeadingSeparation = rootView.findViewById(id);
      if (storyHeadingSeparation == null) {
        break missingId;
      }

      id = R.id.story_image;
      ImageView storyImage = rootView.findViewById(id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.story_image_placeholder;
      ImageView storyImagePlaceholder = rootView.findViewById(id);
      if (storyImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.story_image_wrapper;
      // Typed lookup: a view with story_image_wrapper that is not a FrameLayout throws
      // ClassCastException here, not the missing-view exception.
      FrameLayout storyImageWrapper = rootView.findViewById(id);
      if (storyImageWrapper == null) {
        break missingId;
      }

      id = R.id.story_issue_name;
      TextView storyIssueName = rootView.findViewById(id);
      if (storyIssueName == null) {
        break missingId;
      }

      id = R.id.story_publication_name;
      TextView storyPublicationName = rootView.findViewById(id);
      if (storyPublicationName == null) {
        break missingId;
      }

      id = R.id.story_reading_time;
      TextView storyReadingTime = rootView.findViewById(id);
      if (storyReadingTime == null) {
        break missingId;
      }

      id = R.id.story_section;
      TextView storySection = rootView.findViewById(id);
      if (storySection == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = rootView.findViewById(id);
      if (storyTitle == null) {
        break missingId;
      }

      // The MaterialCardView cast runs only after all lookups succeed, so if the root has the
      // wrong class and a child is also missing, the missing child is what gets reported.
      return new StorySquareBinding((MaterialCardView) rootView, readingTimeIv, storyExcerpt, storyHeadingSeparation, storyImage, storyImagePlaceholder, storyImageWrapper, storyIssueName, storyPublicationName, storyReadingTime, storySection, storyTitle);
    }
    // Converts the int id into its package:id/entry resource name. For example, if only the last
    // lookup failed, the message ends in id/story_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
