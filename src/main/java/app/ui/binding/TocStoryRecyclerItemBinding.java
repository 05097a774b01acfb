/*
 * Holds the views of one table-of-contents story card from toc_story_recycler_item: section,
 * title, excerpt, reading time with its icon, and the image views with their wrapper. This binder
 * has a single inflate, and it takes a parent. bind does no null checks, so an id missing from the
 * layout leaves its field null instead of throwing. The root may be any View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * A table-of-contents story card: section, title, excerpt, reading time and an image.
 */
public final class TocStoryRecyclerItemBinding implements ViewBinding {
  private final View rootView;

  public final TextView storySection;
  public final TextView storyTitle;
  public final TextView storyExcerpt;
  public final View storyImageWrapper;
  public final ImageView storyImage;
  public final ImageView storyImagePlaceholder;
  public final ImageView readingTimeIv;
  public final TextView storyReadingTime;

  private TocStoryRecyclerItemBinding(View rootView, TextView storySection, TextView storyTitle,
      TextView storyExcerpt, View storyImageWrapper, ImageView storyImage,
      ImageView storyImagePlaceholder, ImageView readingTimeIv, TextView storyReadingTime) {
    this.rootView = rootView;
    this.storySection = storySection;
    this.storyTitle = storyTitle;
    this.storyExcerpt = storyExcerpt;
    this.storyImageWrapper = storyImageWrapper;
    this.storyImage = storyImage;
    this.storyImagePlaceholder = storyImagePlaceholder;
    this.readingTimeIv = readingTimeIv;
    this.storyReadingTime = storyReadingTime;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TocStoryRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the view stays detached for its caller to add. True needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toc_story_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TocStoryRecyclerItemBinding bind(View rootView) {
    // Each findViewById result is typed by inference from the constructor parameter. A view of the
    // wrong class throws ClassCastException here, and a missing one gives null.
    return new TocStoryRecyclerItemBinding(rootView,
        rootView.findViewById(R.id.story_section),
        rootView.findViewById(R.id.story_title),
        rootView.findViewById(R.id.story_excerpt),
        rootView.findViewById(R.id.story_image_wrapper),
        rootView.findViewById(R.id.story_image),
        rootView.findViewById(R.id.story_image_placeholder),
        rootView.findViewById(R.id.reading_time_iv),
        rootView.findViewById(R.id.story_reading_time));
  }
}
