/*
 * Binds the bundle thank-you layout: the root LinearLayout, the welcome and ready texts, and the
 * explore button. bind finds the three views by id in order and throws, naming the first one
 * missing. inflate inflates the layout with no parent and binds it.
 */
package app.base.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/** Binder for activity_bundle_thank_you.xml: the screen after an access bundle is bought. */
public final class ActivityBundleThankYouBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvWelcomeMessage;

    public final TextView tvReadyMessage;

    public final Button tyExploreButton;

    private ActivityBundleThankYouBinding(LinearLayout rootView, TextView tvWelcomeMessage,
                                          TextView tvReadyMessage, Button tyExploreButton) {
        this.rootView = rootView;
        this.tvWelcomeMessage = tvWelcomeMessage;
        this.tvReadyMessage = tvReadyMessage;
        this.tyExploreButton = tyExploreButton;
    }

    public static ActivityBundleThankYouBinding bind(View rootView) {
        int id;
        // Lookups stop at the first null, checking tvWelcomeMessage, then tvReadyMessage, then
        // tyExploreButton.
        missingId: {
            id = R.id.tvWelcomeMessage;
            TextView tvWelcomeMessage = rootView.findViewById(id);
            if (tvWelcomeMessage == null) break missingId;
            id = R.id.tvReadyMessage;
            TextView tvReadyMessage = rootView.findViewById(id);
            if (tvReadyMessage == null) break missingId;
            id = R.id.tyExploreButton;
            Button tyExploreButton = rootView.findViewById(id);
            if (tyExploreButton == null) break missingId;
            // Casting the root requires the layout's top view to be a LinearLayout.
            return new ActivityBundleThankYouBinding((LinearLayout) rootView, tvWelcomeMessage, tvReadyMessage,
                    tyExploreButton);
        }
        String name = rootView.getResources().getResourceName(id);
        // For example, a missing button gives a NullPointerException whose message ends with the
        // tyExploreButton resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivityBundleThankYouBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached; whoever inflates it must add it to the screen.
        return bind(inflater.inflate(R.layout.activity_bundle_thank_you, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
