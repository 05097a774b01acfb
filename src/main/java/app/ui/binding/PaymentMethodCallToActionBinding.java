/*
 * Binds the payment_method_call_to_action layout, whose LinearLayout root holds one required
 * button. inflate creates the layout and passes the root to bind. bind looks up add_payment_button
 * and returns a holder in which rootView and paymentMethodCallToActionRoot point at the same view,
 * or it throws NullPointerException naming the missing id.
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

/** Binder for payment_method_call_to_action.xml. */
public final class PaymentMethodCallToActionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** The root itself: an include's id replaces the root's, so it is not looked up. */
  @NonNull public final LinearLayout paymentMethodCallToActionRoot;

  @NonNull public final Button addPaymentButton;

  private PaymentMethodCallToActionBinding(@NonNull LinearLayout rootView, @NonNull Button addPaymentButton) {
    this.rootView = rootView;
    this.paymentMethodCallToActionRoot = rootView;
    this.addPaymentButton = addPaymentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view itself rather than parent.
    // addView attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_call_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodCallToActionBinding bind(@NonNull View rootView) {
    // Only the button is looked up. A root of another class passes this check and then fails at
    // the LinearLayout cast below with ClassCastException.
    int id = R.id.add_payment_button;
    Button addPaymentButton = rootView.findViewById(id);
    if (addPaymentButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PaymentMethodCallToActionBinding((LinearLayout) rootView, addPaymentButton);
  }
}
