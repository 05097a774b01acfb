/*
 * Gives typed access to the payment information table: the root TableLayout, six TableRows and
 * nine TextViews found by id inside it. inflate builds the tree from the layout and hands it to
 * bind, and bind can also be used on a tree inflated elsewhere. bind looks up each id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so every field of a
 * returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class PaymentInformationViewBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it is the same object as tlPaymentInfo.
   */
  private final TableLayout rootView;

  @NonNull
  public final TableRow billingInfoTitle;

  @NonNull
  public final TableRow firstRow;

  @NonNull
  public final TableRow rowState;

  @NonNull
  public final TableRow secondRow;

  @NonNull
  public final TableRow separatorRow;

  @NonNull
  public final TableRow titleRow;

  /**
   * Not looked up by id: bind sets it to the root view cast to TableLayout.
   */
  @NonNull
  public final TableLayout tlPaymentInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFirstRowItem;

  @NonNull
  public final TextView tvFirstRowLabel;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvSecondRowItem;

  @NonNull
  public final TextView tvSecondRowLabel;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PaymentInformationViewBinding(TableLayout rootView, TableRow billingInfoTitle,
      TableRow firstRow, TableRow rowState, TableRow secondRow, TableRow separatorRow,
      TableRow titleRow, TableLayout tlPaymentInfo, TextView tvAddress, TextView tvCity,
      TextView tvCountry, TextView tvFirstRowItem, TextView tvFirstRowLabel, TextView tvPaymentMethod,
      TextView tvSecondRowItem, TextView tvSecondRowLabel, TextView tvState) {
    this.rootView = rootView;
    this.billingInfoTitle = billingInfoTitle;
    this.firstRow = firstRow;
    this.rowState = rowState;
    this.secondRow = secondRow;
    this.separatorRow = separatorRow;
    this.titleRow = titleRow;
    this.tlPaymentInfo = tlPaymentInfo;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvFirstRowItem = tvFirstRowItem;
    this.tvFirstRowLabel = tvFirstRowLabel;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSecondRowItem = tvSecondRowItem;
    this.tvSecondRowLabel = tvSecondRowLabel;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. The view is added to it just below when
    // attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.payment_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInformationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Rows are checked first, in this order. findViewById searches the whole subtree under the
      // root, so nesting depth does not matter.
      id = R.id.billing_info_title;
      TableRow billingInfoTitle = (TableRow) rootView.findViewById(id);
      if (billingInfoTitle == null) {
        break missingId;
      }

      id = R.id.first_row;
      TableRow firstRow = (TableRow) rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.row_state;
      TableRow rowState = (TableRow) rootView.findViewById(id);
      if (rowState == null) {
        break missingId;
      }

      id = R.id.second_row;
      TableRow secondRow = (TableRow) rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.separator_row;
      TableRow separatorRow = (TableRow) rootView.findViewById(id);
      if (separatorRow == null) {
        break missingId;
      }

      id = R.id.title_row;
      TableRow titleRow = (TableRow) rootView.findViewById(id);
      if (titleRow == null) {
        break missingId;
      }

      // The root is cast only after the six row lookups, so a missing row is reported by id first.
      // If all rows exist and the root is not a TableLayout, this line throws ClassCastException.
      TableLayout tlPaymentInfo = (TableLayout) rootView;

      // A view found under one of these ids but of another type fails its cast with
      // ClassCastException, not the missing-id message.
      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = (TextView) rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_first_row_item;
      TextView tvFirstRowItem = (TextView) rootView.findViewById(id);
      if (tvFirstRowItem == null) {
        break missingId;
      }

      id = R.id.tv_first_row_label;
      TextView tvFirstRowLabel = (TextView) rootView.findViewById(id);
      if (tvFirstRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = (TextView) rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_second_row_item;
      TextView tvSecondRowItem = (TextView) rootView.findViewById(id);
      if (tvSecondRowItem == null) {
        break missingId;
      }

      id = R.id.tv_second_row_label;
      TextView tvSecondRowLabel = (TextView) rootView.findViewById(id);
      if (tvSecondRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view. The root is passed twice, as rootView
      // and as tlPaymentInfo.
      return new PaymentInformationViewBinding((TableLayout) rootView, billingInfoTitle, firstRow,
          rowState, secondRow, separatorRow, titleRow, tlPaymentInfo, tvAddress, tvCity, tvCountry,
          tvFirstRowItem, tvFirstRowLabel, tvPaymentMethod, tvSecondRowItem, tvSecondRowLabel,
          tvState);
    }
    // id holds the constant assigned just before the failing check. Example: with every view
    // present except tv_state, id ends as R.id.tv_state and the message ends with its resource
    // name of the form package:id/tv_state. With both tv_address and tv_state missing, only
    // tv_address is named, because the checks stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
