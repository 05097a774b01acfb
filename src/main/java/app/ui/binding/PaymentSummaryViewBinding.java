/*
 * Binds the payment_summary_view layout: a LinearLayout root with an update button, a delete
 * button and a nested view bound by PaymentInformationViewBinding. inflate creates the layout and
 * forwards its root to bind. bind finds and binds the nested view first, then finds the two
 * buttons, and returns all of them together with the root. A missing view ends bind with
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for payment_summary_view.xml. */
public final class PaymentSummaryViewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** The root itself: an include's id replaces the root's, so it is not looked up. */
  @NonNull public final LinearLayout paymentSummaryRoot;

  /**
   * Holds the nested binding rather than a raw view, so callers reach the inner views through it.
   */
  @NonNull public final PaymentInformationViewBinding paymentInformationViewId;

  @NonNull public final Button btnUpdate;

  @NonNull public final Button btnDelete;

  private PaymentSummaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull PaymentInformationViewBinding paymentInformationViewId, @NonNull Button btnUpdate,
      @NonNull Button btnDelete) {
    this.rootView = rootView;
    this.paymentSummaryRoot = rootView;
    this.paymentInformationViewId = paymentInformationViewId;
    this.btnUpdate = btnUpdate;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root rather than parent. addView
    // then attaches it when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.payment_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view in the
    // order payment_information_view_id, btn_update, btn_delete.
    missingId: {
      id = R.id.payment_information_view_id;
      View paymentInformationViewId = rootView.findViewById(id);
      if (paymentInformationViewId == null) {
        break missingId;
      }
      // The nested bind runs before the buttons are looked up, so any exception it throws
      // propagates first, even if a button is missing as well.
      PaymentInformationViewBinding binding_paymentInformationViewId =
          PaymentInformationViewBinding.bind(paymentInformationViewId);

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; this happens only
      // after all three lookups succeed.
      return new PaymentSummaryViewBinding((LinearLayout) rootView, binding_paymentInformationViewId,
          btnUpdate, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
