/*
 * Gives typed access to the expiry month and year spinners and the CVV input with its layout,
 * found under whatever root view bind is given. The private constructor does the four lookups and
 * bind throws if any is null, so a returned binding holds all four. The caller supplies an already
 * inflated tree that contains these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binder for the card's expiry and CVV fields in card_form.xml, found under any root that holds them. */
public final class CardFormViewExpiresCvvBinding implements ViewBinding {
    /**
     * Kept as a plain View, so any root type is accepted; the cast in the constructor has no
     * effect.
     */
    @NonNull private final View rootView;
    @NonNull public final Spinner spinnerExpiresOnMonth;
    @NonNull public final Spinner spinnerExpiresOnYear;
    @NonNull public final TextInputLayout cardCvvTip;
    @NonNull public final TextInputEditText cardCvvField;

    private CardFormViewExpiresCvvBinding(@NonNull View rootView) {
        this.rootView = (View) rootView;
        // findViewById searches rootView and its descendants; a view with the id but of another
        // type throws ClassCastException here, before the null check in bind.
        spinnerExpiresOnMonth = rootView.findViewById(R.id.spinner_expires_on_month);
        spinnerExpiresOnYear = rootView.findViewById(R.id.spinner_expires_on_year);
        cardCvvTip = rootView.findViewById(R.id.card_cvv_tip);
        cardCvvField = rootView.findViewById(R.id.card_cvv_field);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws when a view the binding holds is missing under rootView. */
    @NonNull
    public static CardFormViewExpiresCvvBinding bind(@NonNull View rootView) {
        CardFormViewExpiresCvvBinding binding = new CardFormViewExpiresCvvBinding(rootView);
        if (binding.spinnerExpiresOnMonth == null || binding.spinnerExpiresOnYear == null || binding.cardCvvTip == null || binding.cardCvvField == null) {
            throw new NullPointerException("Missing required view in CardFormViewExpiresCvvBinding");
        }
        return binding;
    }
}
