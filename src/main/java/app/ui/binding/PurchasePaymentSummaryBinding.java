/*
 * Gives typed access to the views of the purchase payment summary layout: an edit icon, a title,
 * and an included payment information view bound through its own binding. inflate builds the view
 * tree detached and hands it to bind, which looks up each child by id in order and stops at the
 * first missing one with a NullPointerException naming it. The root must be a ConstraintLayout,
 * since bind casts it for both the root field and paymentSummaryRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * Use the static factory methods to inflate PurchasePaymentSummaryBinding
 * instances.
 */
public final class PurchasePaymentSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView editPaymentInfo;

    /**
     * Child binding for the included payment information layout; its views are reached through
     * this object rather than through fields here.
     */
    @NonNull
    public final PaymentInformationViewBinding paymentInfoView;

    /**
     * Same object as the root view, exposed under the layout root's own id name.
     */
    @NonNull
    public final ConstraintLayout paymentSummaryRoot;

    @NonNull
    public final TextView paymentTitle;

    private PurchasePaymentSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView editPaymentInfo, @NonNull PaymentInformationViewBinding paymentInfoView,
            @NonNull ConstraintLayout paymentSummaryRoot, @NonNull TextView paymentTitle) {
        this.rootView = rootView;
        this.editPaymentInfo = editPaymentInfo;
        this.paymentInfoView = paymentInfoView;
        this.paymentSummaryRoot = paymentSummaryRoot;
        this.paymentTitle = paymentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchasePaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchasePaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind always receives the layout root itself;
        // with attachToParent true it is added to parent afterwards, which then must be non-null.
        View root = inflater.inflate(R.layout.purchase_payment_summary_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchasePaymentSummaryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each lookup so the shared throw below can report whichever
            // one came back null.
            id = R.id.edit_payment_info;
            ImageView editPaymentInfo = rootView.findViewById(id);
            if (editPaymentInfo == null) {
                break missingId;
            }

            id = R.id.payment_info_view;
            // Looked up as a plain View because it is the root of an included layout.
            // PaymentInformationViewBinding.bind then checks that layout's children and may throw its own
            // exception naming a child id.
            View paymentInfoView = rootView.findViewById(id);
            if (paymentInfoView == null) {
                break missingId;
            }
            PaymentInformationViewBinding binding_paymentInfoView = PaymentInformationViewBinding.bind(paymentInfoView);

            // A cast, not a lookup: it cannot break to the missing-id path, but throws
            // ClassCastException if the root type differs.
            ConstraintLayout paymentSummaryRoot = (ConstraintLayout) rootView;

            id = R.id.payment_title;
            TextView paymentTitle = rootView.findViewById(id);
            if (paymentTitle == null) {
                break missingId;
            }

            return new PurchasePaymentSummaryBinding((ConstraintLayout) rootView, editPaymentInfo,
                    binding_paymentInfoView, paymentSummaryRoot, paymentTitle
            );
        }
        // Only reached through a break, so id always holds a looked-up id here; getResourceName
        // expands it to the package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
