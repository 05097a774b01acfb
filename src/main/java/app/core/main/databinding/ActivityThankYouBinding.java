/*
 * Holds typed references to the thank-you layout's views so the screen can fill in the order
 * summary and wire the read and back buttons. bind looks up each required child of an already
 * inflated root and either returns a binding holding all of them or throws naming the first one it
 * could not find. inflate creates the layout with no parent and then binds it.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/** Binder for activity_thank_you.xml: the order just completed and the way on to read it. */
public final class ActivityThankYouBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the view it receives to LinearLayout, so a root of any other
     * type fails with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView ivPublicationCover;

    public final TextView tvPublicationName;

    public final TextView tvOrderContainsTitle;

    public final TextView tvOrderContainsContent;

    public final TextView tvTotalPrice;

    public final Button readButton;

    public final Button backButton;

    private ActivityThankYouBinding(LinearLayout rootView, ImageView ivPublicationCover,
                                    TextView tvPublicationName, TextView tvOrderContainsTitle,
                                    TextView tvOrderContainsContent, TextView tvTotalPrice,
                                    Button readButton, Button backButton) {
        this.rootView = rootView;
        this.ivPublicationCover = ivPublicationCover;
        this.tvPublicationName = tvPublicationName;
        this.tvOrderContainsTitle = tvOrderContainsTitle;
        this.tvOrderContainsContent = tvOrderContainsContent;
        this.tvTotalPrice = tvTotalPrice;
        this.readButton = readButton;
        this.backButton = backButton;
    }

    /**
     * The seven views are looked up in a fixed order, and id always holds the id being tried. A
     * failed lookup leaves the labelled block with that id still set. For example, if the first
     * four views are found but tv_total_price is not, the error names tv_total_price and none of
     * the later views are looked up.
     */
    public static ActivityThankYouBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return, so reaching the code after it means a
        // required view was not found.
        missingId: {
            id = R.id.iv_publication_cover;
            ImageView ivPublicationCover = rootView.findViewById(id);
            if (ivPublicationCover == null) break missingId;
            id = R.id.tv_publication_name;
            TextView tvPublicationName = rootView.findViewById(id);
            if (tvPublicationName == null) break missingId;
            id = R.id.tv_order_contains_title;
            TextView tvOrderContainsTitle = rootView.findViewById(id);
            if (tvOrderContainsTitle == null) break missingId;
            id = R.id.tv_order_contains_content;
            TextView tvOrderContainsContent = rootView.findViewById(id);
            if (tvOrderContainsContent == null) break missingId;
            id = R.id.tv_total_price;
            TextView tvTotalPrice = rootView.findViewById(id);
            if (tvTotalPrice == null) break missingId;
            id = R.id.read_button;
            Button readButton = rootView.findViewById(id);
            if (readButton == null) break missingId;
            id = R.id.back_button;
            Button backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;
            return new ActivityThankYouBinding((LinearLayout) rootView, ivPublicationCover, tvPublicationName,
                    tvOrderContainsTitle, tvOrderContainsContent, tvTotalPrice, readButton, backButton);
        }
        // getResourceName turns the numeric id back into its full package:type/entry name, so the
        // message shows which view is missing.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivityThankYouBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout_ attributes are not applied until the
        // caller adds the root to a container.
        return bind(inflater.inflate(R.layout.activity_thank_you, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
