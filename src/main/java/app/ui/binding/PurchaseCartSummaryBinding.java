/*
 * Binds the purchase cart summary layout, keeping its root as a plain View, together with a cover
 * image, an optional Guideline and a nested PurchaseCartBinding for the cart view inside it. bind
 * requires iv_cover and purchase_cart_view_id and throws with the name of whichever is missing
 * first. It accepts a missing left_guide by storing null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class PurchaseCartSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * The only field that may be null, so callers must check it before use.
   */
  @Nullable
  public final Guideline leftGuide;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final View purchaseCartSummaryView;

  @NonNull
  public final PurchaseCartBinding purchaseCartViewId;

  private PurchaseCartSummaryBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @Nullable Guideline leftGuide, @NonNull View purchaseCartSummaryView,
      @NonNull PurchaseCartBinding purchaseCartViewId) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.purchaseCartSummaryView = purchaseCartSummaryView;
    this.purchaseCartViewId = purchaseCartViewId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.purchase_cart_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      Guideline leftGuide = rootView.findViewById(R.id.left_guide);

      // No cast is needed because the root is kept as a View, so this step cannot fail.
      View purchaseCartSummaryView = rootView;

      id = R.id.purchase_cart_view_id;
      View purchaseCartViewId = rootView.findViewById(id);
      if (purchaseCartViewId == null) {
        break missingId;
      }
      // The nested binding does its own lookups inside the cart view; any exception it throws is
      // not caught here.
      PurchaseCartBinding binding_purchaseCartViewId = PurchaseCartBinding.bind(purchaseCartViewId);

      return new PurchaseCartSummaryBinding(rootView, ivCover, leftGuide, purchaseCartSummaryView,
          binding_purchaseCartViewId);
    }
    // For example, if iv_cover is absent, the message names it and purchase_cart_view_id is never
    // looked up; a missing left_guide never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
