/*
 * Wraps the payment-method screen's view tree in one object that holds a typed reference to each
 * child the screen needs, so callers read fields instead of searching by id. inflate builds the
 * tree from the layout and always ends in bind, and bind can also be used on a tree inflated
 * elsewhere. bind looks up each id in a fixed order, stops at the first one it cannot find and
 * throws a NullPointerException naming it, so a returned binding has every looked-up field filled.
 * The app bar and three form children are wrapped in their own binding types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.AppBarBinding;

import com.calnovo.sdk.R;

public final class AddPaymentMethodBinding implements ViewBinding {
    /**
     * Backing field for getRoot. It is set to the view bind received, cast to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout activityPaymentInfoRoot;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final LinearLayout billingInfoFormContainer;

    /**
     * Binding object for a child form rather than the view itself; reach the view through that
     * binding's getRoot.
     */
    @NonNull
    public final BillingInfoFormBinding billingInfoFormViewId;

    @NonNull
    public final RelativeLayout billingInfoRl;

    @NonNull
    public final LinearLayout cardFormContainer;

    @NonNull
    public final CardFormBinding cardFormViewId;

    @NonNull
    public final LinearLayout cardHeaderContainer;

    @NonNull
    public final RelativeLayout creditCardRl;

    @NonNull
    public final CardView mainContent;

    @NonNull
    public final LinearLayout paymentInfoFooter;

    @NonNull
    public final LinearLayout paypalFormContainer;

    @NonNull
    public final PaypalFormBinding paypalFormViewId;

    @NonNull
    public final RelativeLayout paypalHeaderContainer;

    @NonNull
    public final RelativeLayout paypalRl;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioButton radioCards;

    @NonNull
    public final RadioButton radioPaypal;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvBillingTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every looked-up view has passed its null
     * check.
     */
    private AddPaymentMethodBinding(CoordinatorLayout rootView, CoordinatorLayout activityPaymentInfoRoot,
        AppBarBinding appBar, LinearLayout billingInfoFormContainer, BillingInfoFormBinding billingInfoFormViewId,
        RelativeLayout billingInfoRl, LinearLayout cardFormContainer, CardFormBinding cardFormViewId,
        LinearLayout cardHeaderContainer, RelativeLayout creditCardRl, CardView mainContent,
        LinearLayout paymentInfoFooter, LinearLayout paypalFormContainer, PaypalFormBinding paypalFormViewId,
        RelativeLayout paypalHeaderContainer, RelativeLayout paypalRl, ProgressBar progressBar,
        RadioButton radioCards, RadioButton radioPaypal, ScrollView scrollView, TextView tvBillingTitle,
        TextView tvTitle) {
        this.rootView = rootView;
        this.activityPaymentInfoRoot = activityPaymentInfoRoot;
        this.appBar = appBar;
        this.billingInfoFormContainer = billingInfoFormContainer;
        this.billingInfoFormViewId = billingInfoFormViewId;
        this.billingInfoRl = billingInfoRl;
        this.cardFormContainer = cardFormContainer;
        this.cardFormViewId = cardFormViewId;
        this.cardHeaderContainer = cardHeaderContainer;
        this.creditCardRl = creditCardRl;
        this.mainContent = mainContent;
        this.paymentInfoFooter = paymentInfoFooter;
        this.paypalFormContainer = paypalFormContainer;
        this.paypalFormViewId = paypalFormViewId;
        this.paypalHeaderContainer = paypalHeaderContainer;
        this.paypalRl = paypalRl;
        this.progressBar = progressBar;
        this.radioCards = radioCards;
        this.radioPaypal = radioPaypal;
        this.scrollView = scrollView;
        this.tvBillingTitle = tvBillingTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The inflater gets parent but false, so it can build layout params from parent without
        // adding the view; the view is added just below only when asked.
        View root = inflater.inflate(com.audiencemedia.app2189.R.layout.activity_add_payment_method, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException on this call.
            parent.addView(root);
        }
        // Every inflate path ends in bind, so an inflated layout that lacks a required id fails
        // here with the same exception bind throws.
        return bind(root);
    }

    @NonNull
    public static AddPaymentMethodBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a CoordinatorLayout fails
            // with ClassCastException rather than the missing-id message.
            CoordinatorLayout activityPaymentInfoRoot = (CoordinatorLayout) rootView;

            // Ids are checked in this order and only the first absent one is reported; if both
            // app_bar and tv_title are missing, the message names app_bar. This constant comes
            // from a different R class than most below, and findViewById compares only the int
            // value.
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // Only reached once the app bar view exists; AppBarBinding.bind then runs its own
            // lookups and can throw for an id inside the app bar, naming that inner id instead.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = com.audiencemedia.app2189.R.id.billing_info_form_container;
            // findViewById searches the root and all its descendants, so the view can sit at any
            // depth; a view with this id but of another type fails the cast with
            // ClassCastException, not the null check.
            LinearLayout billingInfoFormContainer = (LinearLayout) rootView.findViewById(id);
            if (billingInfoFormContainer == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.billing_info_form_view_id;
            View billingInfoFormViewId = rootView.findViewById(id);
            if (billingInfoFormViewId == null) {
                break missingId;
            }
            // Same nested pattern: the found child is wrapped by its own binding, whose bind
            // checks its own required views.
            BillingInfoFormBinding binding_billingInfoFormViewId = BillingInfoFormBinding.bind(billingInfoFormViewId);

            id = com.audiencemedia.app2189.R.id.billing_info_rl;
            RelativeLayout billingInfoRl = (RelativeLayout) rootView.findViewById(id);
            if (billingInfoRl == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.card_form_container;
            LinearLayout cardFormContainer = (LinearLayout) rootView.findViewById(id);
            if (cardFormContainer == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.card_form_view_id;
            View cardFormViewId = rootView.findViewById(id);
            if (cardFormViewId == null) {
                break missingId;
            }
            CardFormBinding binding_cardFormViewId = CardFormBinding.bind(cardFormViewId);

            id = com.audiencemedia.app2189.R.id.card_header_container;
            LinearLayout cardHeaderContainer = (LinearLayout) rootView.findViewById(id);
            if (cardHeaderContainer == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.credit_card_rl;
            RelativeLayout creditCardRl = (RelativeLayout) rootView.findViewById(id);
            if (creditCardRl == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.main_content;
            CardView mainContent = (CardView) rootView.findViewById(id);
            if (mainContent == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.payment_info_footer;
            LinearLayout paymentInfoFooter = (LinearLayout) rootView.findViewById(id);
            if (paymentInfoFooter == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.paypal_form_container;
            LinearLayout paypalFormContainer = (LinearLayout) rootView.findViewById(id);
            if (paypalFormContainer == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.paypal_form_view_id;
            View paypalFormViewId = rootView.findViewById(id);
            if (paypalFormViewId == null) {
                break missingId;
            }
            PaypalFormBinding binding_paypalFormViewId = PaypalFormBinding.bind(paypalFormViewId);

            id = com.audiencemedia.app2189.R.id.paypal_header_container;
            RelativeLayout paypalHeaderContainer = (RelativeLayout) rootView.findViewById(id);
            if (paypalHeaderContainer == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.paypal_rl;
            RelativeLayout paypalRl = (RelativeLayout) rootView.findViewById(id);
            if (paypalRl == null) {
                break missingId;
            }

            // This id constant is taken from yet another R class; the lookup succeeds only if that
            // int matches the id used in the inflated layout.
            id = com.facebook.R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.radio_cards;
            RadioButton radioCards = (RadioButton) rootView.findViewById(id);
            if (radioCards == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.radio_paypal;
            RadioButton radioPaypal = (RadioButton) rootView.findViewById(id);
            if (radioPaypal == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.scroll_view;
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.tv_billing_title;
            TextView tvBillingTitle = (TextView) rootView.findViewById(id);
            if (tvBillingTitle == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. The root is cast again for the
            // rootView field, so rootView and activityPaymentInfoRoot are the same object.
            return new AddPaymentMethodBinding((CoordinatorLayout) rootView, activityPaymentInfoRoot, binding_appBar,
                billingInfoFormContainer, binding_billingInfoFormViewId, billingInfoRl, cardFormContainer,
                binding_cardFormViewId, cardHeaderContainer, creditCardRl, mainContent, paymentInfoFooter,
                paypalFormContainer, binding_paypalFormViewId, paypalHeaderContainer, paypalRl, progressBar,
                radioCards, radioPaypal, scrollView, tvBillingTitle, tvTitle);
        }
        // id still holds the value assigned just before the break, which is the missing one.
        // Example: with every view present except tv_title, the break comes right after id was set
        // to R.id.tv_title, getResourceName returns a name of the form package:id/tv_title, and
        // the message is the fixed prefix followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
