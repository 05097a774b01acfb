/*
 * Binds billing_info_form's billing-address views: TextInputLayouts with their TextInputEditTexts
 * for address, city and postcode, plus Spinners for country and province. The private constructor
 * casts the root to LinearLayout and looks up every view. bind then checks them all together, so a
 * missing view is reported without saying which id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binder for billing_info_form.xml: the billing address. */
public final class BillingInfoFormBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextInputLayout addressTip;
    @NonNull public final TextInputEditText addressField;
    @NonNull public final TextInputLayout cityTip;
    @NonNull public final TextInputEditText cityField;
    @NonNull public final TextInputLayout zipPostCodeTip;
    @NonNull public final TextInputEditText zipPostCodeField;
    @NonNull public final Spinner spCountry;
    @NonNull public final Spinner spProvince;

    /**
     * Runs before any null check, so a root that is not a LinearLayout fails here with a
     * ClassCastException before any missing view is looked at.
     */
    private BillingInfoFormBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        addressTip = rootView.findViewById(R.id.address_tip);
        addressField = rootView.findViewById(R.id.address_field);
        cityTip = rootView.findViewById(R.id.city_tip);
        cityField = rootView.findViewById(R.id.city_field);
        zipPostCodeTip = rootView.findViewById(R.id.zip_post_code_tip);
        zipPostCodeField = rootView.findViewById(R.id.zip_post_code_field);
        spCountry = rootView.findViewById(R.id.sp_country);
        spProvince = rootView.findViewById(R.id.sp_province);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillingInfoFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.billing_info_form, parent, false);
        // Inflation never attaches by itself; the root is added to the parent by hand only when
        // asked.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws when a view the binding holds is missing under rootView. */
    @NonNull
    public static BillingInfoFormBinding bind(@NonNull View rootView) {
        BillingInfoFormBinding binding = new BillingInfoFormBinding(rootView);
        // All eight fields are tested in one condition, and the message names only the class, not
        // the id that was missing.
        if (binding.addressTip == null || binding.addressField == null || binding.cityTip == null || binding.cityField == null || binding.zipPostCodeTip == null || binding.zipPostCodeField == null || binding.spCountry == null || binding.spProvince == null) {
            throw new NullPointerException("Missing required view in BillingInfoFormBinding");
        }
        return binding;
    }
}
