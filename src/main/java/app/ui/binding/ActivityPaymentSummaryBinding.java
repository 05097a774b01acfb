/*
 * Wraps the inflated payment summary screen and exposes its views as final fields, so each is
 * found once instead of by repeated lookups. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up each required view by id in a fixed order, wraps the included
 * layouts in their own binding objects, and builds the instance. A missing view ends in a
 * NullPointerException that names it. Fields are set only in the private constructor, so one
 * binding always describes one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.AppBarBinding;

import com.calnovo.sdk.R;

public final class ActivityPaymentSummaryBinding implements ViewBinding {
  /**
   * Same object as activityPaymentSummaryRoot, because bind passes the root view for both; this
   * copy is kept private behind getRoot.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout activityPaymentSummaryRoot;

  public final AppBarBinding appBar;

  public final ErrorViewBinding errorViewId;

  public final PaymentMethodCallToActionBinding paymentMethodCallToActionId;

  public final PaymentSummaryViewBinding paymentSummaryViewId;

  public final ProgressBar progressBar;

  private ActivityPaymentSummaryBinding(CoordinatorLayout rootView,
      CoordinatorLayout activityPaymentSummaryRoot, AppBarBinding appBar,
      ErrorViewBinding errorViewId, PaymentMethodCallToActionBinding paymentMethodCallToActionId,
      PaymentSummaryViewBinding paymentSummaryViewId, ProgressBar progressBar) {
    this.rootView = rootView;
    this.activityPaymentSummaryRoot = activityPaymentSummaryRoot;
    this.appBar = appBar;
    this.errorViewId = errorViewId;
    this.paymentMethodCallToActionId = paymentMethodCallToActionId;
    this.paymentSummaryViewId = paymentSummaryViewId;
    this.progressBar = progressBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityPaymentSummaryBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root gets no layout params from a parent and
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root, even when attachToParent is true; the root is added
    // afterwards instead. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(com.audiencemedia.app2189.R.layout.activity_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPaymentSummaryBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a layout whose root is not a CoordinatorLayout
      // fails here with ClassCastException before any id is checked.
      CoordinatorLayout activityPaymentSummaryRoot = (CoordinatorLayout) rootView;

      // Each step stores the id before its lookup, so on a break id holds the id that failed. For
      // example, if the app bar is found but the error view is not, id equals the error view id
      // when control reaches the message.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = com.audiencemedia.app2189.R.id.error_view_id;
      View errorViewId = rootView.findViewById(id);
      if (errorViewId == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorViewId = ErrorViewBinding.bind(errorViewId);

      id = com.audiencemedia.app2189.R.id.payment_method_call_to_action_id;
      View paymentMethodCallToActionId = rootView.findViewById(id);
      if (paymentMethodCallToActionId == null) {
        break missingId;
      }
      PaymentMethodCallToActionBinding binding_paymentMethodCallToActionId = PaymentMethodCallToActionBinding.bind(paymentMethodCallToActionId);

      id = com.audiencemedia.app2189.R.id.payment_summary_view_id;
      View paymentSummaryViewId = rootView.findViewById(id);
      if (paymentSummaryViewId == null) {
        break missingId;
      }
      PaymentSummaryViewBinding binding_paymentSummaryViewId = PaymentSummaryViewBinding.bind(paymentSummaryViewId);

      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityPaymentSummaryBinding((CoordinatorLayout) rootView,
          activityPaymentSummaryRoot, binding_appBar, binding_errorViewId,
          binding_paymentMethodCallToActionId, binding_paymentSummaryViewId, progressBar);
    }
    // getResourceName turns the int id into its package:type/entry name so the message names the
    // view. This line is reached only by a break, because the success path returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
