/*
 * Binds the all-you-can-read start layout. It holds the root LinearLayout and typed references to
 * the toolbar, the monthly price text, the perks list, the disclaimer text and the subscribe
 * button. bind looks each view up by id in a fixed order and fails on the first one missing.
 * inflate inflates the layout without a parent and binds it; getRoot returns the root given to
 * bind.
 */
package app.base.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.common.presentation.view.CalnovoToolbar;

/** Binder for activity_aycr_start_reading.xml: the all-you-can-read offer and its subscribe button. */
public final class ActivityAycrStartReadingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CalnovoToolbar aycrToolbar;

    public final TextView pricePerMonth;

    public final RecyclerView perksList;

    public final TextView disclaimerText;

    public final Button subscribeButton;

    private ActivityAycrStartReadingBinding(LinearLayout rootView, CalnovoToolbar aycrToolbar, TextView pricePerMonth,
                                            RecyclerView perksList, TextView disclaimerText, Button subscribeButton) {
        this.rootView = rootView;
        this.aycrToolbar = aycrToolbar;
        this.pricePerMonth = pricePerMonth;
        this.perksList = perksList;
        this.disclaimerText = disclaimerText;
        this.subscribeButton = subscribeButton;
    }

    public static ActivityAycrStartReadingBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the error below; only a complete
        // set of views returns from inside it.
        missingId: {
            id = R.id.aycr_toolbar;
            CalnovoToolbar aycrToolbar = rootView.findViewById(id);
            if (aycrToolbar == null) break missingId;
            id = R.id.price_per_month;
            TextView pricePerMonth = rootView.findViewById(id);
            if (pricePerMonth == null) break missingId;
            id = R.id.perks_list;
            RecyclerView perksList = rootView.findViewById(id);
            if (perksList == null) break missingId;
            id = R.id.disclaimer_text;
            TextView disclaimerText = rootView.findViewById(id);
            if (disclaimerText == null) break missingId;
            id = R.id.subscribe_button;
            Button subscribeButton = rootView.findViewById(id);
            if (subscribeButton == null) break missingId;
            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // ClassCastException.
            return new ActivityAycrStartReadingBinding((LinearLayout) rootView, aycrToolbar, pricePerMonth, perksList,
                    disclaimerText, subscribeButton);
        }
        // For example, if price_per_month is absent, id still holds R.id.price_per_month and the
        // message ends with that resource's name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivityAycrStartReadingBinding inflate(LayoutInflater inflater) {
        // Null parent and false attachToRoot: the root comes back unattached, and the caller must
        // add it to the screen.
        return bind(inflater.inflate(R.layout.activity_aycr_start_reading, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
