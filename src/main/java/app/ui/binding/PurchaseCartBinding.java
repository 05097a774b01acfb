/*
 * Collects the purchase cart panel's views: title and subtitle, order price, VAT label and value,
 * total, the coupon controls and their applied-state container, plus one image and one text view
 * with the aycr prefix. inflate builds the cart layout and hands the root to bind. bind resolves
 * fourteen ids in a fixed order under a LinearLayout root and stops at the first absent one,
 * throwing a NullPointerException with its resource name. A binding exists only when all fourteen
 * views were found, so callers can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * A view binding for PurchaseCart.
 */
public final class PurchaseCartBinding implements ViewBinding {
  /**
   * The root's type is fixed by the cast in bind, so the cart layout must have a LinearLayout at
   * its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCoupon;

  @NonNull
  public final TextView couponApplied;

  /**
   * Bound as a LinearLayout separate from the coupon text views inside it, so the applied-coupon
   * area can be handled as one unit.
   */
  @NonNull
  public final LinearLayout couponAppliedContainer;

  @NonNull
  public final TextView couponAppliedTotal;

  @NonNull
  public final TextView couponCodeAppliedTitle;

  @NonNull
  public final ImageView deleteCoupon;

  /**
   * Declared and looked up as ImageView despite its prefix; the layout must hold an ImageView, or
   * a subclass of it, under this id.
   */
  @NonNull
  public final ImageView tvAycrBrand;

  @NonNull
  public final TextView tvAycrDesc;

  @NonNull
  public final TextView tvCartSubtitle;

  @NonNull
  public final TextView tvCartTitle;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVat;

  @NonNull
  public final TextView tvVatLabel;

  private PurchaseCartBinding(@NonNull LinearLayout rootView, @NonNull TextView addCoupon,
      @NonNull TextView couponApplied, @NonNull LinearLayout couponAppliedContainer,
      @NonNull TextView couponAppliedTotal, @NonNull TextView couponCodeAppliedTitle,
      @NonNull ImageView deleteCoupon, @NonNull ImageView tvAycrBrand,
      @NonNull TextView tvAycrDesc, @NonNull TextView tvCartSubtitle,
      @NonNull TextView tvCartTitle, @NonNull TextView tvOrderPrice, @NonNull TextView tvTotal,
      @NonNull TextView tvVat, @NonNull TextView tvVatLabel) {
    this.rootView = rootView;
    this.addCoupon = addCoupon;
    this.couponApplied = couponApplied;
    this.couponAppliedContainer = couponAppliedContainer;
    this.couponAppliedTotal = couponAppliedTotal;
    this.couponCodeAppliedTitle = couponCodeAppliedTitle;
    this.deleteCoupon = deleteCoupon;
    this.tvAycrBrand = tvAycrBrand;
    this.tvAycrDesc = tvAycrDesc;
    this.tvCartSubtitle = tvCartSubtitle;
    this.tvCartTitle = tvCartTitle;
    this.tvOrderPrice = tvOrderPrice;
    this.tvTotal = tvTotal;
    this.tvVat = tvVat;
    this.tvVatLabel = tvVatLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, so the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; addView below does so on request and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_cart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so its id can be reported.
    int id;
    missingId: {
      id = R.id.add_coupon;
      // findViewById's result is cast to the declared type on assignment, so a wrong view class
      // under any of these ids throws ClassCastException instead of reaching the null check.
      TextView addCoupon = rootView.findViewById(id);
      if (addCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_applied;
      TextView couponApplied = rootView.findViewById(id);
      if (couponApplied == null) {
        break missingId;
      }

      id = R.id.coupon_applied_container;
      LinearLayout couponAppliedContainer = rootView.findViewById(id);
      if (couponAppliedContainer == null) {
        break missingId;
      }

      id = R.id.coupon_applied_total;
      TextView couponAppliedTotal = rootView.findViewById(id);
      if (couponAppliedTotal == null) {
        break missingId;
      }

      id = R.id.coupon_code_applied_title;
      TextView couponCodeAppliedTitle = rootView.findViewById(id);
      if (couponCodeAppliedTitle == null) {
        break missingId;
      }

      id = R.id.delete_coupon;
      ImageView deleteCoupon = rootView.findViewById(id);
      if (deleteCoupon == null) {
        break missingId;
      }

      // Seventh of fourteen lookups; if this image is missing, id equals R.id.tv_aycr_brand at the
      // break and no later view is checked.
      id = R.id.tv_aycr_brand;
      ImageView tvAycrBrand = rootView.findViewById(id);
      if (tvAycrBrand == null) {
        break missingId;
      }

      id = R.id.tv_aycr_desc;
      TextView tvAycrDesc = rootView.findViewById(id);
      if (tvAycrDesc == null) {
        break missingId;
      }

      id = R.id.tv_cart_subtitle;
      TextView tvCartSubtitle = rootView.findViewById(id);
      if (tvCartSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_cart_title;
      TextView tvCartTitle = rootView.findViewById(id);
      if (tvCartTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_vat;
      TextView tvVat = rootView.findViewById(id);
      if (tvVat == null) {
        break missingId;
      }

      id = R.id.tv_vat_label;
      TextView tvVatLabel = rootView.findViewById(id);
      if (tvVatLabel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new PurchaseCartBinding((LinearLayout) rootView, addCoupon, couponApplied,
          couponAppliedContainer, couponAppliedTotal, couponCodeAppliedTitle, deleteCoupon,
          tvAycrBrand, tvAycrDesc, tvCartSubtitle, tvCartTitle, tvOrderPrice, tvTotal, tvVat,
          tvVatLabel);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
