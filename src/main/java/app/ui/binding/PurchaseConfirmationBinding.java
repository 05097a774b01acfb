/*
 * Binds the purchase confirmation screen, a CoordinatorLayout root holding an app bar, two card
 * views and two included summary layouts. bind requires the app bar and both summary views and
 * wraps each in its own nested binding. The two cards are looked up without a check and may stay
 * null. app_bar comes from the imported R class, and every other ID comes from the R class written
 * out with its full package.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.AppBarBinding;

import com.calnovo.sdk.R;

public final class PurchaseConfirmationBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Same object as rootView, since bind casts the root once and passes it for both parameters.
     */
    public final CoordinatorLayout activityPaymentSummaryRoot;

    public final AppBarBinding appBar;

    /**
     * Both card fields may be null, because bind stores the plain lookup result for them without a
     * check.
     */
    public final CardView detailsCardView;

    public final CardView llConfirmFooter;

    public final PurchaseCartSummaryBinding purchaseCartSummaryViewId;

    public final PurchasePaymentSummaryBinding purchasePaymentSummaryViewId;

    private PurchaseConfirmationBinding(CoordinatorLayout rootView,
                                        CoordinatorLayout activityPaymentSummaryRoot, AppBarBinding appBar,
                                        CardView detailsCardView, CardView llConfirmFooter,
                                        PurchaseCartSummaryBinding purchaseCartSummaryViewId,
                                        PurchasePaymentSummaryBinding purchasePaymentSummaryViewId) {
        this.rootView = rootView;
        this.activityPaymentSummaryRoot = activityPaymentSummaryRoot;
        this.appBar = appBar;
        this.detailsCardView = detailsCardView;
        this.llConfirmFooter = llConfirmFooter;
        this.purchaseCartSummaryViewId = purchaseCartSummaryViewId;
        this.purchasePaymentSummaryViewId = purchasePaymentSummaryViewId;
    }

    public static PurchaseConfirmationBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a CoordinatorLayout throws
            // ClassCastException ahead of every missing-view check.
            CoordinatorLayout activityPaymentSummaryRoot = (CoordinatorLayout) rootView;
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar != null) {
                AppBarBinding binding_appBar = AppBarBinding.bind(appBar);
                // The card views are optional in this layout
                CardView detailsCardView = rootView.findViewById(com.audiencemedia.app2189.R.id.details_card_view);
                // These two lookups leave id untouched, so a missing card can never appear in the
                // error message. id still names app_bar until the next assignment.
                CardView llConfirmFooter = rootView.findViewById(com.audiencemedia.app2189.R.id.ll_confirm_footer);
                id = com.audiencemedia.app2189.R.id.purchase_cart_summary_view_id;
                View purchaseCartSummaryViewId = rootView.findViewById(id);
                if (purchaseCartSummaryViewId != null) {
                    // Each summary view is bound as soon as it is found. A failure in the cart
                    // summary's own bind therefore stops the process before the payment summary is
                    // looked up.
                    PurchaseCartSummaryBinding binding_purchaseCartSummaryViewId = PurchaseCartSummaryBinding.bind(purchaseCartSummaryViewId);
                    id = com.audiencemedia.app2189.R.id.purchase_payment_summary_view_id;
                    View purchasePaymentSummaryViewId = rootView.findViewById(id);
                    if (purchasePaymentSummaryViewId != null) {
                        PurchasePaymentSummaryBinding binding_purchasePaymentSummaryViewId = PurchasePaymentSummaryBinding.bind(purchasePaymentSummaryViewId);
                        return new PurchaseConfirmationBinding(activityPaymentSummaryRoot, activityPaymentSummaryRoot, binding_appBar, detailsCardView, llConfirmFooter, binding_purchaseCartSummaryViewId, binding_purchasePaymentSummaryViewId);
                    }
                }
            }
        }
        // id names the last required view tried, which is app_bar, the cart summary or the payment
        // summary.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static PurchaseConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PurchaseConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(com.audiencemedia.app2189.R.layout.activity_purchase_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
