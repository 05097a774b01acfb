/*
 * Binds a horizontal story card whose root is a MaterialCardView. It exposes the cover image,
 * placeholder and wrapper frame, plus text views for excerpt, heading separation, issue,
 * publication, reading time, section and title. The inflate overloads create the card and call
 * bind, which looks up eleven required children in field order. bind throws a NullPointerException
 * naming the first child not found, so no field of a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.card.MaterialCardView;
import com.calnovo.common.presentation.view.ImageViewCroppedTop;

public final class StoryRecyclerItemHorizontalBinding implements ViewBinding {
    private final MaterialCardView rootView;

    public final ImageView readingTimeIv;

    /**
     * Declared as the custom ImageViewCroppedTop type, so the view under story_cover must be that
     * class or a subclass.
     */
    public final ImageViewCroppedTop storyCover;

    public final ImageView storyCoverPlaceholder;

    public final FrameLayout storyCoverWrapper;

    public final TextView storyExcerpt;

    public final TextView storyHeadingSeparation;

    public final TextView storyIssueName;

    public final TextView storyPublicationName;

    public final TextView storyReadingTime;

    public final TextView storySection;

    public final TextView storyTitle;

    private StoryRecyclerItemHorizontalBinding(MaterialCardView rootView, ImageView readingTimeIv,
                                               ImageViewCroppedTop storyCover,
                                               ImageView storyCoverPlaceholder,
                                               FrameLayout storyCoverWrapper, TextView storyExcerpt,
                                               TextView storyHeadingSeparation,
                                               TextView storyIssueName,
                                               TextView storyPublicationName,
                                               TextView storyReadingTime, TextView storySection,
                                               TextView storyTitle) {
        this.rootView = rootView;
        this.readingTimeIv = readingTimeIv;
        this.storyCover = storyCover;
        this.storyCoverPlaceholder = storyCoverPlaceholder;
        this.storyCoverWrapper = storyCoverWrapper;
        this.storyExcerpt = storyExcerpt;
        this.storyHeadingSeparation = storyHeadingSeparation;
        this.storyIssueName = storyIssueName;
        this.storyPublicationName = storyPublicationName;
        this.storyReadingTime = storyReadingTime;
        this.storySection = storySection;
        this.storyTitle = storyTitle;
    }

    public static StoryRecyclerItemHorizontalBinding bind(View rootView) {
        int id;
        // Each lookup sets id before calling findViewById. When a result is null and control
        // leaves this block, id names exactly the view that was missing.
        missingId: {
            id = R.id.reading_time_iv;
            ImageView readingTimeIv = rootView.findViewById(id);
            if (readingTimeIv != null) {
                id = R.id.story_cover;
                // findViewById infers its target type from the variable, so a view of another
                // class under this ID throws ClassCastException here rather than the missing-view
                // error.
                ImageViewCroppedTop storyCover = rootView.findViewById(id);
                if (storyCover != null) {
                    id = R.id.story_cover_placeholder;
                    ImageView storyCoverPlaceholder = rootView.findViewById(id);
                    if (storyCoverPlaceholder != null) {
                        id = R.id.story_cover_wrapper;
                        FrameLayout storyCoverWrapper = rootView.findViewById(id);
                        if (storyCoverWrapper != null) {
                            id = R.id.story_excerpt;
                            TextView storyExcerpt = rootView.findViewById(id);
                            if (storyExcerpt != null) {
                                id = R.id.story_heading_separation;
                                TextView storyHeadingSeparation = rootView.findViewById(id);
                                if (storyHeadingSeparation != null) {
                                    id = R.id.story_issue_name;
                                    TextView storyIssueName = rootView.findViewById(id);
                                    if (storyIssueName != null) {
                                        id = R.id.story_publication_name;
                                        TextView storyPublicationName = rootView.findViewById(id);
                                        if (storyPublicationName != null) {
                                            id = R.id.story_reading_time;
                                            TextView storyReadingTime = rootView.findViewById(id);
                                            if (storyReadingTime != null) {
                                                id = R.id.story_section;
                                                TextView storySection = rootView.findViewById(id);
                                                if (storySection != null) {
                                                    id = R.id.story_title;
                                                    TextView storyTitle = rootView.findViewById(id);
                                                    if (storyTitle != null) {
                                                        // The root is cast only after all eleven children
                                                        // are found, so a root that is not a
                                                        // MaterialCardView throws ClassCastException
                                                        // instead.
                                                        return new StoryRecyclerItemHorizontalBinding((MaterialCardView) rootView, readingTimeIv, storyCover, storyCoverPlaceholder, storyCoverWrapper, storyExcerpt, storyHeadingSeparation, storyIssueName, storyPublicationName, storyReadingTime, storySection, storyTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only story_section is missing, the nine earlier lookups succeed and id holds
        // R.id.story_section. The message names that view, and story_title is never checked.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static StoryRecyclerItemHorizontalBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the caller to add the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    public static StoryRecyclerItemHorizontalBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent,
                                                             boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout parameters from it while
        // leaving the add to this method. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.story_recycler_item_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        // Returns the card cast in bind, the same view that was inflated as the layout's root.
        return this.rootView;
    }
}
