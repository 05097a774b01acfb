/*
 * Binds the subscription options dialog layout, a ScrollView root, to fields for the option list,
 * title, info texts, auto-renewal disclaimer, and the terms and privacy links with their
 * separators. bind checks nine child IDs in order and takes the root itself as scrollView, so a
 * constructed binding has all ten view fields non-null. The constructor is private, and both
 * inflate overloads end in bind, so bind is the only way to build an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/** Binder for dialog_fragment_subscription_options.xml. */
public final class SubscriptionOptionsBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  @NonNull public final TextView autorenewalDisclaimer;

  @NonNull public final TextView privacyPolicyLink;

  @NonNull public final RecyclerView rvSubscriptionOptions;

  @NonNull public final ScrollView scrollView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull public final View separatorRow;

  @NonNull public final TextView subscriptionInfo;

  @NonNull public final TextView subscriptionInfo2;

  @NonNull public final TextView subscriptionTitle;

  @NonNull public final TextView termsLink;

  @NonNull public final TextView termsSeparator;

  /**
   * Private; bind calls it only after all nine lookups have succeeded.
   */
  private SubscriptionOptionsBinding(@NonNull ScrollView rootView,
      @NonNull TextView autorenewalDisclaimer, @NonNull TextView privacyPolicyLink,
      @NonNull RecyclerView rvSubscriptionOptions, @NonNull ScrollView scrollView,
      @NonNull View separatorRow, @NonNull TextView subscriptionInfo,
      @NonNull TextView subscriptionInfo2, @NonNull TextView subscriptionTitle,
      @NonNull TextView termsLink, @NonNull TextView termsSeparator) {
    this.rootView = rootView;
    this.autorenewalDisclaimer = autorenewalDisclaimer;
    this.privacyPolicyLink = privacyPolicyLink;
    this.rvSubscriptionOptions = rvSubscriptionOptions;
    this.scrollView = scrollView;
    this.separatorRow = separatorRow;
    this.subscriptionInfo = subscriptionInfo;
    this.subscriptionInfo2 = subscriptionInfo2;
    this.subscriptionTitle = subscriptionTitle;
    this.termsLink = termsLink;
    this.termsSeparator = termsSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent
    // because the view is added by hand.
    View root = inflater.inflate(R.layout.dialog_fragment_subscription_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionOptionsBinding bind(@NonNull View rootView) {
    // Set before each ID lookup, so the error path names the first missing child.
    int id;
    missingId: {
      id = R.id.autorenewal_disclaimer;
      TextView autorenewalDisclaimer = rootView.findViewById(id);
      if (autorenewalDisclaimer == null) {
        break missingId;
      }

      id = R.id.privacy_policy_link;
      TextView privacyPolicyLink = rootView.findViewById(id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.rv_subscription_options;
      RecyclerView rvSubscriptionOptions = rootView.findViewById(id);
      if (rvSubscriptionOptions == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID, so it is the same object getRoot returns. It sits
      // between lookups but never changes id, and a root of another type throws ClassCastException
      // here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.separator_row;
      View separatorRow = rootView.findViewById(id);
      if (separatorRow == null) {
        break missingId;
      }

      id = R.id.subscription_info;
      TextView subscriptionInfo = rootView.findViewById(id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = R.id.subscription_info_2;
      TextView subscriptionInfo2 = rootView.findViewById(id);
      if (subscriptionInfo2 == null) {
        break missingId;
      }

      id = R.id.subscription_title;
      TextView subscriptionTitle = rootView.findViewById(id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = R.id.terms_link;
      TextView termsLink = rootView.findViewById(id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.terms_separator;
      TextView termsSeparator = rootView.findViewById(id);
      if (termsSeparator == null) {
        break missingId;
      }

      // Every field is non-null here; the rootView argument and scrollView refer to the same
      // ScrollView.
      return new SubscriptionOptionsBinding((ScrollView) rootView, autorenewalDisclaimer,
          privacyPolicyLink, rvSubscriptionOptions, scrollView, separatorRow, subscriptionInfo,
          subscriptionInfo2, subscriptionTitle, termsLink, termsSeparator);
    }
    // For example, if terms_link is absent, the lookups before it succeed, id holds terms_link,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
