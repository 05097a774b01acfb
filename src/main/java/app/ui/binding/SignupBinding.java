/*
 * Gives typed access to the views of the signup form layout: name, email, account id and password
 * fields each paired with a NNTextInputLayout, a marketing opt-out checkbox, a terms of service
 * text view, a create-account button, a close button, a recycler view for extra auth options, and
 * the containers around them, all under a ScrollView root. The inflate overloads build the tree
 * unattached, optionally add it to a parent, and hand the root to bind. bind looks up twenty-three
 * children in a fixed order and stops at the first missing one with a NullPointerException naming
 * its id; signupScroll is taken from the root by cast, not looked up. The finished object only
 * stores references and does no work of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.textfield.TextInputEditText;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.NNTextInputLayout;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

/**
 * Use the static factory methods to inflate SignupBinding instances.
 */
public final class SignupBinding implements ViewBinding {
    /**
     * The ScrollView at the layout root; getRoot returns it and signupScroll holds the same
     * object.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each input field has a matching Tip layout field; both are looked up separately by id, so
     * bind does not check that a field sits inside its tip.
     */
    @NonNull
    public final TextInputEditText accountIdField;

    /**
     * bind assigns the lookup straight to NNTextInputLayout, so a view of another class under
     * accountId_tip throws ClassCastException instead of the missing-id error.
     */
    @NonNull
    public final NNTextInputLayout accountIdTip;

    @NonNull
    public final RelativeLayout checkboxContainer;

    @NonNull
    public final TextView checkboxDescription;

    @NonNull
    public final ImageView closeButton;

    /**
     * Both password fields use PasswordTextInputEditText, while the name, email and account id
     * fields use plain TextInputEditText.
     */
    @NonNull
    public final PasswordTextInputEditText confirmPasswordField;

    @NonNull
    public final NNTextInputLayout confirmPasswordTip;

    @NonNull
    public final CalnovoConversionButton createAccountButton;

    @NonNull
    public final TextInputEditText emailField;

    @NonNull
    public final NNTextInputLayout emailTip;

    @NonNull
    public final TextInputEditText firstNameField;

    @NonNull
    public final NNTextInputLayout firstNameTip;

    /**
     * Only the RecyclerView reference is stored; bind attaches no adapter or layout manager to it.
     */
    @NonNull
    public final RecyclerView fragmentSignupFormExtraAuthOptionsRv;

    @NonNull
    public final TextInputEditText lastNameField;

    @NonNull
    public final NNTextInputLayout lastNameTip;

    /**
     * bind neither reads nor sets its checked state; it only stores the reference.
     */
    @NonNull
    public final CheckBox optOutMarketingCheckbox;

    @NonNull
    public final PasswordTextInputEditText passwordField;

    @NonNull
    public final NNTextInputLayout passwordTip;

    @NonNull
    public final TextView signUpDescription;

    @NonNull
    public final TextView signUpTitle;

    /**
     * Not looked up: bind fills it by casting the root, so it equals rootView.
     */
    @NonNull
    public final ScrollView signupScroll;

    @NonNull
    public final TextView termsOfServiceButton;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final RelativeLayout viewContainer;

    /**
     * Private, so instances only come from bind; the argument order must match the call in bind,
     * which passes twenty-five views by position.
     */
    private SignupBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText accountIdField,
            @NonNull NNTextInputLayout accountIdTip, @NonNull RelativeLayout checkboxContainer,
            @NonNull TextView checkboxDescription, @NonNull ImageView closeButton,
            @NonNull PasswordTextInputEditText confirmPasswordField,
            @NonNull NNTextInputLayout confirmPasswordTip,
            @NonNull CalnovoConversionButton createAccountButton,
            @NonNull TextInputEditText emailField, @NonNull NNTextInputLayout emailTip,
            @NonNull TextInputEditText firstNameField, @NonNull NNTextInputLayout firstNameTip,
            @NonNull RecyclerView fragmentSignupFormExtraAuthOptionsRv,
            @NonNull TextInputEditText lastNameField, @NonNull NNTextInputLayout lastNameTip,
            @NonNull CheckBox optOutMarketingCheckbox,
            @NonNull PasswordTextInputEditText passwordField,
            @NonNull NNTextInputLayout passwordTip, @NonNull TextView signUpDescription,
            @NonNull TextView signUpTitle, @NonNull ScrollView signupScroll,
            @NonNull TextView termsOfServiceButton, @NonNull RelativeLayout titleContainer,
            @NonNull RelativeLayout viewContainer) {
        this.rootView = rootView;
        this.accountIdField = accountIdField;
        this.accountIdTip = accountIdTip;
        this.checkboxContainer = checkboxContainer;
        this.checkboxDescription = checkboxDescription;
        this.closeButton = closeButton;
        this.confirmPasswordField = confirmPasswordField;
        this.confirmPasswordTip = confirmPasswordTip;
        this.createAccountButton = createAccountButton;
        this.emailField = emailField;
        this.emailTip = emailTip;
        this.firstNameField = firstNameField;
        this.firstNameTip = firstNameTip;
        this.fragmentSignupFormExtraAuthOptionsRv = fragmentSignupFormExtraAuthOptionsRv;
        this.lastNameField = lastNameField;
        this.lastNameTip = lastNameTip;
        this.optOutMarketingCheckbox = optOutMarketingCheckbox;
        this.passwordField = passwordField;
        this.passwordTip = passwordTip;
        this.signUpDescription = signUpDescription;
        this.signUpTitle = signUpTitle;
        this.signupScroll = signupScroll;
        this.termsOfServiceButton = termsOfServiceButton;
        this.titleContainer = titleContainer;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the layout root bind
        // expects; parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        // With attachToParent true, parent must be non-null since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignupBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is read only after a break, to name the
        // missing view.
        int id;
        // Every null check breaks out of this labeled block instead of throwing inline, sharing
        // one throw site below.
        missingId: {
            // Lookups run in the listed order; if accountId_field and email_field were both
            // absent, the message would name accountId_field.
            id = R.id.accountId_field;
            TextInputEditText accountIdField = rootView.findViewById(id);
            if (accountIdField == null) {
                break missingId;
            }

            id = R.id.accountId_tip;
            NNTextInputLayout accountIdTip = rootView.findViewById(id);
            if (accountIdTip == null) {
                break missingId;
            }

            id = R.id.checkbox_container;
            RelativeLayout checkboxContainer = rootView.findViewById(id);
            if (checkboxContainer == null) {
                break missingId;
            }

            id = R.id.checkbox_description;
            TextView checkboxDescription = rootView.findViewById(id);
            if (checkboxDescription == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm_password_field;
            PasswordTextInputEditText confirmPasswordField = rootView.findViewById(id);
            if (confirmPasswordField == null) {
                break missingId;
            }

            id = R.id.confirm_password_tip;
            NNTextInputLayout confirmPasswordTip = rootView.findViewById(id);
            if (confirmPasswordTip == null) {
                break missingId;
            }

            // The button is typed as the custom conversion button, so the layout must declare that
            // class under this id for the assignment to succeed.
            id = R.id.create_account_button;
            CalnovoConversionButton createAccountButton = rootView.findViewById(id);
            if (createAccountButton == null) {
                break missingId;
            }

            id = R.id.email_field;
            TextInputEditText emailField = rootView.findViewById(id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.email_tip;
            NNTextInputLayout emailTip = rootView.findViewById(id);
            if (emailTip == null) {
                break missingId;
            }

            id = R.id.firstName_field;
            TextInputEditText firstNameField = rootView.findViewById(id);
            if (firstNameField == null) {
                break missingId;
            }

            id = R.id.firstName_tip;
            NNTextInputLayout firstNameTip = rootView.findViewById(id);
            if (firstNameTip == null) {
                break missingId;
            }

            id = R.id.fragment_signup_form_extra_auth_options_rv;
            RecyclerView fragmentSignupFormExtraAuthOptionsRv = rootView.findViewById(id);
            if (fragmentSignupFormExtraAuthOptionsRv == null) {
                break missingId;
            }

            id = R.id.lastName_field;
            TextInputEditText lastNameField = rootView.findViewById(id);
            if (lastNameField == null) {
                break missingId;
            }

            id = R.id.lastName_tip;
            NNTextInputLayout lastNameTip = rootView.findViewById(id);
            if (lastNameTip == null) {
                break missingId;
            }

            id = R.id.opt_out_marketing_checkbox;
            CheckBox optOutMarketingCheckbox = rootView.findViewById(id);
            if (optOutMarketingCheckbox == null) {
                break missingId;
            }

            id = R.id.password_field;
            PasswordTextInputEditText passwordField = rootView.findViewById(id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.password_tip;
            NNTextInputLayout passwordTip = rootView.findViewById(id);
            if (passwordTip == null) {
                break missingId;
            }

            id = R.id.sign_up_description;
            TextView signUpDescription = rootView.findViewById(id);
            if (signUpDescription == null) {
                break missingId;
            }

            id = R.id.sign_up_title;
            TextView signUpTitle = rootView.findViewById(id);
            if (signUpTitle == null) {
                break missingId;
            }

            // Sits between lookups but cannot take the missing-id path; a root that is not a
            // ScrollView throws ClassCastException here, after the earlier lookups have run.
            ScrollView signupScroll = (ScrollView) rootView;

            id = R.id.terms_of_service_button;
            TextView termsOfServiceButton = rootView.findViewById(id);
            if (termsOfServiceButton == null) {
                break missingId;
            }

            id = R.id.title_container;
            RelativeLayout titleContainer = rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            // Last lookup; once it passes, all twenty-three required children were found.
            id = R.id.view_container;
            RelativeLayout viewContainer = rootView.findViewById(id);
            if (viewContainer == null) {
                break missingId;
            }

            // signupScroll and the root argument are the same object, passed twice for the two
            // fields.
            return new SignupBinding((ScrollView) rootView, accountIdField, accountIdTip,
                    checkboxContainer, checkboxDescription, closeButton, confirmPasswordField,
                    confirmPasswordTip, createAccountButton, emailField, emailTip, firstNameField,
                    firstNameTip, fragmentSignupFormExtraAuthOptionsRv, lastNameField, lastNameTip,
                    optOutMarketingCheckbox, passwordField, passwordTip, signUpDescription,
                    signUpTitle, signupScroll, termsOfServiceButton, titleContainer, viewContainer
            );
        }
        // id is the one whose lookup just returned null; getResourceName gives its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
