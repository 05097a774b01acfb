/*
 * Binds a bookmark item whose root is a MaterialCardView and exposes its text views, story image,
 * guideline and a nested binding for an included checkable layer. The inflate overloads create the
 * item and pass its root to bind. bind resolves each child in turn and builds the nested binding
 * from the included view before going on. A missing required child ends binding with a
 * NullPointerException that names the child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.card.MaterialCardView;

public final class LibraryBookmarkItemBinding implements ViewBinding {
    /**
     * Refers to the same card object as clickableArea, because bind passes the root for both.
     */
    private final MaterialCardView rootView;

    public final BookmarkCheckableLayerBinding bookmarkCheckableLayerId;

    public final MaterialCardView clickableArea;

    public final Guideline imageGuideline;

    public final ImageView ivStoryImage;

    public final TextView tvIssueName;

    public final TextView tvPublicationName;

    public final TextView tvTitle;

    public final TextView viewBookmarkItemDateAddedTv;

    private LibraryBookmarkItemBinding(MaterialCardView rootView,
                                       BookmarkCheckableLayerBinding bookmarkCheckableLayerId,
                                       MaterialCardView clickableArea, Guideline imageGuideline,
                                       ImageView ivStoryImage, TextView tvIssueName,
                                       TextView tvPublicationName, TextView tvTitle,
                                       TextView viewBookmarkItemDateAddedTv) {
        this.rootView = rootView;
        this.bookmarkCheckableLayerId = bookmarkCheckableLayerId;
        this.clickableArea = clickableArea;
        this.imageGuideline = imageGuideline;
        this.ivStoryImage = ivStoryImage;
        this.tvIssueName = tvIssueName;
        this.tvPublicationName = tvPublicationName;
        this.tvTitle = tvTitle;
        this.viewBookmarkItemDateAddedTv = viewBookmarkItemDateAddedTv;
    }

    public static LibraryBookmarkItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bookmark_checkable_layer_id;
            View bookmarkCheckableLayerId = rootView.findViewById(id);
            if (bookmarkCheckableLayerId != null) {
                // The included layer is bound right after it is found, so any failure inside that
                // nested bind surfaces before image_guideline and the later children are checked.
                BookmarkCheckableLayerBinding binding_bookmarkCheckableLayerId = BookmarkCheckableLayerBinding.bind(bookmarkCheckableLayerId);
                // The root itself serves as the clickable area, so no lookup is made and id is
                // left unchanged. A root of another type throws ClassCastException here rather
                // than the missing-view error.
                MaterialCardView clickableArea = (MaterialCardView) rootView;
                id = R.id.image_guideline;
                Guideline imageGuideline = rootView.findViewById(id);
                if (imageGuideline != null) {
                    id = R.id.iv_story_image;
                    ImageView ivStoryImage = rootView.findViewById(id);
                    if (ivStoryImage != null) {
                        id = R.id.tv_issue_name;
                        TextView tvIssueName = rootView.findViewById(id);
                        if (tvIssueName != null) {
                            id = R.id.tv_publication_name;
                            TextView tvPublicationName = rootView.findViewById(id);
                            if (tvPublicationName != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = rootView.findViewById(id);
                                if (tvTitle != null) {
                                    // The date-added text is the last of seven lookups. Once it is
                                    // found, all children and the nested binding exist, and the
                                    // constructor receives the card twice: as the root and as the
                                    // clickable area.
                                    id = R.id.view_bookmark_item_date_added_tv;
                                    TextView viewBookmarkItemDateAddedTv = rootView.findViewById(id);
                                    if (viewBookmarkItemDateAddedTv != null) {
                                        return new LibraryBookmarkItemBinding(clickableArea, binding_bookmarkCheckableLayerId, clickableArea, imageGuideline, ivStoryImage, tvIssueName, tvPublicationName, tvTitle, viewBookmarkItemDateAddedTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_title is missing, id still holds R.id.tv_title here, so the message ends
        // with that view's resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static LibraryBookmarkItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LibraryBookmarkItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Always inflates item_library_bookmark, and attaching is left to the attachToParent flag.
        View root = inflater.inflate(R.layout.item_library_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
