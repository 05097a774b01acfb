/*
 * Binds the issue purchase buttons layout, exposing price labels, VAT labels, conversion buttons,
 * barriers and an included ghost-mode button group as typed fields. bind takes the cast root as
 * buttonsContainer, binds the included layout through its own binder, then walks the other
 * children in a fixed order. Most children are required and abort the bind with a
 * NullPointerException naming the first absent ID. Four of them, the buttons guideline, the
 * free-trial price container, the subscription barrier and its stub, skip that check and stay null
 * when the layout lacks them, so callers must null-check those fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

/** Binder for issue_buttons_view.xml. */
public final class IssueButtonsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The same object as the root, because bind assigns it from the cast root.
   */
  @NonNull public final ConstraintLayout buttonsContainer;

  /**
   * Binding for the included ghost-mode layout; its children are reached through this object, not
   * through fields here.
   */
  @NonNull public final GhostModeButtonsBinding buttonsContainerGhostMode;

  /**
   * Null when the inflated layout has no view with this ID, because bind does not require it.
   */
  @Nullable public final Guideline buttonsGuideline;

  @NonNull public final TextView disclaimerText;

  @NonNull public final Barrier disclaimerTextBarrier;

  @NonNull public final TextView freeTrialLabel;

  @NonNull public final ConstraintLayout issuePriceContainer;

  @NonNull public final CalnovoConversionButton readAycrButton;

  @NonNull public final CalnovoConversionButton singleIssueButton;

  @NonNull public final TextView singleIssuePrice;

  @NonNull public final TextView singleIssueVat;

  @NonNull public final CalnovoConversionButton subscribeButton;

  @NonNull public final TextView subscribeDescription;

  /**
   * Nullable for the same reason: bind looks it up without the missing-ID check.
   */
  @Nullable public final ConstraintLayout subscribeFreeTrialPriceContainer;

  @NonNull public final TextView subscribeOldPrice;

  @NonNull public final TextView subscribePrice;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull public final View subscribePriceContainer;

  @NonNull public final TextView subscribePriceWithOffer;

  @NonNull public final TextView subscribeVat;

  /**
   * Null when the layout has no subscription barrier.
   */
  @Nullable public final Barrier subscriptionBarrier;

  /**
   * Null when the layout has no view with this ID.
   */
  @Nullable public final View subscriptionBarrierStub;

  /**
   * Private; only bind calls it, after every required view has been checked.
   */
  private IssueButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsContainer,
      @NonNull GhostModeButtonsBinding buttonsContainerGhostMode,
      @Nullable Guideline buttonsGuideline, @NonNull TextView disclaimerText,
      @NonNull Barrier disclaimerTextBarrier, @NonNull TextView freeTrialLabel,
      @NonNull ConstraintLayout issuePriceContainer,
      @NonNull CalnovoConversionButton readAycrButton,
      @NonNull CalnovoConversionButton singleIssueButton, @NonNull TextView singleIssuePrice,
      @NonNull TextView singleIssueVat, @NonNull CalnovoConversionButton subscribeButton,
      @NonNull TextView subscribeDescription,
      @Nullable ConstraintLayout subscribeFreeTrialPriceContainer,
      @NonNull TextView subscribeOldPrice, @NonNull TextView subscribePrice,
      @NonNull View subscribePriceContainer, @NonNull TextView subscribePriceWithOffer,
      @NonNull TextView subscribeVat, @Nullable Barrier subscriptionBarrier,
      @Nullable View subscriptionBarrierStub) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.buttonsContainerGhostMode = buttonsContainerGhostMode;
    this.buttonsGuideline = buttonsGuideline;
    this.disclaimerText = disclaimerText;
    this.disclaimerTextBarrier = disclaimerTextBarrier;
    this.freeTrialLabel = freeTrialLabel;
    this.issuePriceContainer = issuePriceContainer;
    this.readAycrButton = readAycrButton;
    this.singleIssueButton = singleIssueButton;
    this.singleIssuePrice = singleIssuePrice;
    this.singleIssueVat = singleIssueVat;
    this.subscribeButton = subscribeButton;
    this.subscribeDescription = subscribeDescription;
    this.subscribeFreeTrialPriceContainer = subscribeFreeTrialPriceContainer;
    this.subscribeOldPrice = subscribeOldPrice;
    this.subscribePrice = subscribePrice;
    this.subscribePriceContainer = subscribePriceContainer;
    this.subscribePriceWithOffer = subscribePriceWithOffer;
    this.subscribeVat = subscribeVat;
    this.subscriptionBarrier = subscriptionBarrier;
    this.subscriptionBarrierStub = subscriptionBarrierStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent
    // because the view is added by hand.
    View root = inflater.inflate(R.layout.issue_buttons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueButtonsBinding bind(@NonNull View rootView) {
    // Assigned only before required lookups. Optional lookups leave it unchanged, so an error
    // message always names a required ID.
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout buttonsContainer = (ConstraintLayout) rootView;

      id = R.id.buttons_container_ghost_mode;
      // Found as a plain View because the included layout's children are resolved by its own
      // binder.
      View buttonsContainerGhostMode = rootView.findViewById(id);
      if (buttonsContainerGhostMode == null) {
        break missingId;
      }
      // The included layout's binder receives its root, and the result becomes
      // buttonsContainerGhostMode.
      GhostModeButtonsBinding binding_buttonsContainerGhostMode = GhostModeButtonsBinding.bind(buttonsContainerGhostMode);

      // Optional in some layout variants, so it may be null.
      Guideline buttonsGuideline = rootView.findViewById(R.id.buttons_guideline);

      id = R.id.disclaimer_text;
      TextView disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.disclaimer_text_barrier;
      Barrier disclaimerTextBarrier = rootView.findViewById(id);
      if (disclaimerTextBarrier == null) {
        break missingId;
      }

      id = R.id.free_trial_label;
      TextView freeTrialLabel = rootView.findViewById(id);
      if (freeTrialLabel == null) {
        break missingId;
      }

      id = R.id.issue_price_container;
      ConstraintLayout issuePriceContainer = rootView.findViewById(id);
      if (issuePriceContainer == null) {
        break missingId;
      }

      id = R.id.read_aycr_button;
      CalnovoConversionButton readAycrButton = rootView.findViewById(id);
      if (readAycrButton == null) {
        break missingId;
      }

      id = R.id.single_issue_button;
      CalnovoConversionButton singleIssueButton = rootView.findViewById(id);
      if (singleIssueButton == null) {
        break missingId;
      }

      id = R.id.single_issue_price;
      TextView singleIssuePrice = rootView.findViewById(id);
      if (singleIssuePrice == null) {
        break missingId;
      }

      id = R.id.single_issue_vat;
      TextView singleIssueVat = rootView.findViewById(id);
      if (singleIssueVat == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      CalnovoConversionButton subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = rootView.findViewById(id);
      if (subscribeDescription == null) {
        break missingId;
      }

      // Looked up without setting id, so a missing container leaves the field null instead of
      // failing. id still holds subscribe_description until the next required lookup assigns it.
      ConstraintLayout subscribeFreeTrialPriceContainer = rootView.findViewById(R.id.subscribe_free_trial_price_container);

      id = R.id.subscribe_old_price;
      TextView subscribeOldPrice = rootView.findViewById(id);
      if (subscribeOldPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_price;
      TextView subscribePrice = rootView.findViewById(id);
      if (subscribePrice == null) {
        break missingId;
      }

      id = R.id.subscribe_price_container;
      View subscribePriceContainer = rootView.findViewById(id);
      if (subscribePriceContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_price_with_offer;
      TextView subscribePriceWithOffer = rootView.findViewById(id);
      if (subscribePriceWithOffer == null) {
        break missingId;
      }

      id = R.id.subscribe_vat;
      TextView subscribeVat = rootView.findViewById(id);
      if (subscribeVat == null) {
        break missingId;
      }

      // Optional like the free-trial container. Neither this lookup nor the stub below changes
      // which ID an error reports.
      Barrier subscriptionBarrier = rootView.findViewById(R.id.subscription_barrier);

      // The last optional lookup; it is null when the layout has no such view.
      View subscriptionBarrierStub = rootView.findViewById(R.id.subscription_barrier_stub);

      // At this point every required view is non-null, and the four optional ones are passed
      // through as found, possibly null.
      return new IssueButtonsBinding((ConstraintLayout) rootView, buttonsContainer,
          binding_buttonsContainerGhostMode, buttonsGuideline, disclaimerText, disclaimerTextBarrier, freeTrialLabel, issuePriceContainer,
          readAycrButton, singleIssueButton, singleIssuePrice, singleIssueVat, subscribeButton, subscribeDescription, subscribeFreeTrialPriceContainer,
          subscribeOldPrice, subscribePrice, subscribePriceContainer, subscribePriceWithOffer, subscribeVat, subscriptionBarrier,
          subscriptionBarrierStub);
    }
    // For example, if subscribe_vat is absent, id still holds it when the block is left, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
