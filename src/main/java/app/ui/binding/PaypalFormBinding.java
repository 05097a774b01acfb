/*
 * Holds the PayPal button, its progress bar and the e-mail text view of the paypal_form layout.
 * The private constructor casts the root and looks up all three views at once. bind then checks
 * that none of them came back null, and inflate defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for paypal_form.xml: the PayPal button, its progress and the account's e-mail. */
public final class PaypalFormBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button btnPaypal;
    @NonNull public final ProgressBar paypalProgress;
    @NonNull public final TextView tvEmailPaypal;

    private PaypalFormBinding(@NonNull View rootView) {
        // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
        // before any missing-view check.
        this.rootView = (LinearLayout) rootView;
        btnPaypal = rootView.findViewById(R.id.btn_paypal);
        paypalProgress = rootView.findViewById(R.id.paypal_progress);
        tvEmailPaypal = rootView.findViewById(R.id.tv_email_paypal);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaypalFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.paypal_form, parent, false);
        // parent may be null only when attachToParent is false, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws when a view the binding holds is missing under rootView. */
    @NonNull
    public static PaypalFormBinding bind(@NonNull View rootView) {
        PaypalFormBinding binding = new PaypalFormBinding(rootView);
        // The message names the class, not an id, so which view failed has to be found by checking
        // the three ids against the layout.
        if (binding.btnPaypal == null || binding.paypalProgress == null || binding.tvEmailPaypal == null) {
            throw new NullPointerException("Missing required view in PaypalFormBinding");
        }
        return binding;
    }
}
