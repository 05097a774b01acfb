/*
 * Wraps an inflated card form so callers reach the holder's first name, last name and card number
 * inputs, each paired with a TextInputLayout, through typed fields. inflate builds the view tree
 * and hands it to bind. bind runs the private constructor's lookups, then throws if any of the six
 * views came back null. Unlike the binders that use a labelled block, the exception message names
 * no id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binder for card_form.xml: the card holder's name and the card number. */
public final class CardFormBinding implements ViewBinding {
    /**
     * The constructor casts to this type, so a root that is not a LinearLayout fails with
     * ClassCastException before bind's null check runs.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextInputLayout cardFirstNameTip;
    @NonNull public final TextInputEditText cardFirstNameField;
    @NonNull public final TextInputLayout lastNameTip;
    @NonNull public final TextInputEditText cardLastNameField;
    @NonNull public final TextInputLayout cardNumberTip;
    @NonNull public final TextInputEditText cardNumberField;

    /**
     * Assigns fields straight from findViewById, which may return null; bind is the only caller
     * and throws before such an instance can leave it.
     */
    private CardFormBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        cardFirstNameTip = rootView.findViewById(R.id.card_first_name_tip);
        cardFirstNameField = rootView.findViewById(R.id.card_first_name_field);
        lastNameTip = rootView.findViewById(R.id.last_name_tip);
        cardLastNameField = rootView.findViewById(R.id.card_last_name_field);
        cardNumberTip = rootView.findViewById(R.id.card_number_tip);
        cardNumberField = rootView.findViewById(R.id.card_number_field);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies layout params and inflate returns the form's own
        // root rather than the parent; when attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.card_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws when a view the binding holds is missing under rootView. */
    @NonNull
    public static CardFormBinding bind(@NonNull View rootView) {
        CardFormBinding binding = new CardFormBinding(rootView);
        if (binding.cardFirstNameTip == null || binding.cardFirstNameField == null || binding.lastNameTip == null || binding.cardLastNameField == null || binding.cardNumberTip == null || binding.cardNumberField == null) {
            throw new NullPointerException("Missing required view in CardFormBinding");
        }
        return binding;
    }
}
