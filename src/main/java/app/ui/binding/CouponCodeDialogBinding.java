/*
 * Holds typed references to the coupon code dialog's title, input layout, edit field, apply button
 * and loading button, all found under a ConstraintLayout root. inflate builds the view tree from
 * the dialog layout and passes its root to bind, and bind can also be called directly on a view
 * that already exists. bind checks the five views in a fixed order and stops at the first absent
 * one, reporting its resource name in a NullPointerException. A binding is therefore only
 * constructed once every field has a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.CouponLoadingButton;

/**
 * A view binding for CouponCodeDialog.
 */
public final class CouponCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addCouponInput;

  @NonNull
  public final TextView addCouponTitle;

  @NonNull
  public final Button applyCoupon;

  @NonNull
  public final TextInputEditText couponEditInput;

  @NonNull
  public final CouponLoadingButton loadingButton;

  /**
   * Private, so instances come only from bind after all five lookups have returned a view.
   */
  private CouponCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addCouponInput, @NonNull TextView addCouponTitle,
      @NonNull Button applyCoupon, @NonNull TextInputEditText couponEditInput,
      @NonNull CouponLoadingButton loadingButton) {
    this.rootView = rootView;
    this.addCouponInput = addCouponInput;
    this.addCouponTitle = addCouponTitle;
    this.applyCoupon = applyCoupon;
    this.couponEditInput = couponEditInput;
    this.loadingButton = loadingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added with addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCodeDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so its id can be reported.
    int id;
    missingId: {
      id = R.id.add_coupon_input;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment, so a view of another class under this id throws a ClassCastException
      // rather than breaking out.
      TextInputLayout addCouponInput = rootView.findViewById(id);
      if (addCouponInput == null) {
        break missingId;
      }

      id = R.id.add_coupon_title;
      TextView addCouponTitle = rootView.findViewById(id);
      if (addCouponTitle == null) {
        break missingId;
      }

      id = R.id.apply_coupon;
      Button applyCoupon = rootView.findViewById(id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_edit_input;
      TextInputEditText couponEditInput = rootView.findViewById(id);
      if (couponEditInput == null) {
        break missingId;
      }

      // Reached only after the four earlier lookups succeed; if this view is absent, id equals
      // R.id.loading_button at the break and the error names it.
      id = R.id.loading_button;
      CouponLoadingButton loadingButton = rootView.findViewById(id);
      if (loadingButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new CouponCodeDialogBinding((ConstraintLayout) rootView, addCouponInput, addCouponTitle,
          applyCoupon, couponEditInput, loadingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
