/*
 * Binds the purchase confirmation footer, whose views are added directly into a caller-supplied
 * parent instead of under a root of their own. inflate requires that parent, inflates the footer
 * into it and then binds the parent itself. bind finds a nested footer section, two conversion
 * buttons and a consent text, and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

/**
 * A view binding for PurchaseConfirmationFooter.
 */
public final class PurchaseConfirmationFooterBinding implements ViewBinding {
  /**
   * Held as plain View because it is whatever parent was passed in, not a view created from the
   * footer layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BraintreeFooterBinding braintreeFooter;

  @NonNull
  public final CalnovoConversionButton btnCancel;

  @NonNull
  public final CalnovoConversionButton btnPurchase;

  @NonNull
  public final TextView purchaseConsent;

  private PurchaseConfirmationFooterBinding(@NonNull View rootView,
      @NonNull BraintreeFooterBinding braintreeFooter, @NonNull CalnovoConversionButton btnCancel,
      @NonNull CalnovoConversionButton btnPurchase, @NonNull TextView purchaseConsent) {
    this.rootView = rootView;
    this.braintreeFooter = braintreeFooter;
    this.btnCancel = btnCancel;
    this.btnPurchase = btnPurchase;
    this.purchaseConsent = purchaseConsent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the footer cannot be inflated without a parent to hold its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent
    // straight away.
    inflater.inflate(R.layout.purchase_confirmation_footer, parent);
    // Binding the parent rather than an inflated view makes getRoot return the parent, and lookups
    // search all of the parent's descendants, not only the footer's.
    return bind(parent);
  }

  @NonNull
  public static PurchaseConfirmationFooterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so its id can be reported.
    int id;
    missingId: {
      id = R.id.braintree_footer;
      View braintreeFooter = rootView.findViewById(id);
      if (braintreeFooter == null) {
        break missingId;
      }
      // The nested binding is built as soon as this view is found, before the button lookups run.
      BraintreeFooterBinding binding_braintreeFooter = BraintreeFooterBinding.bind(braintreeFooter);

      id = R.id.btn_cancel;
      CalnovoConversionButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      CalnovoConversionButton btnPurchase = rootView.findViewById(id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.purchase_consent;
      TextView purchaseConsent = rootView.findViewById(id);
      if (purchaseConsent == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted here.
      return new PurchaseConfirmationFooterBinding(rootView, binding_braintreeFooter, btnCancel,
          btnPurchase, purchaseConsent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
