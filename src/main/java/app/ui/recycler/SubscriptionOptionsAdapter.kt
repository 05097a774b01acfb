/*
 * Shows subscription options in a RecyclerView, one row per SubscriptionView. The adapter inflates
 * a binding for each row. It then passes each item, together with the single validation state it
 * was built with, to the view holder. The holder sets colours from the item's defaultProduct flag
 * and fills price and description text according to the state. Unvalidated shows the product
 * description and price. Restricted picks a free trial, single payment, recurrent payment or plain
 * layout. A tap sets the item's isSelected flag and reports the item to the listener.
 * unselectOldOption clears the flag on every other item and redraws all rows.
 */
package app.ui.recycler

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.hide
import app.resources.show
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.ui.binding.SubscriptionOptionItemBinding
import app.presentation.model.SubscriptionView
import app.core.base.common.presentation.shared.util.PriceFormatter
import com.audiencemedia.app2189.R as AppR
import com.calnovo.sdk.R

/**
 * backgroundSelected and backgroundUnselected are passed to setBackgroundResource, so they must be
 * resource ids. isGooglePurchase picks which price field a row displays.
 */
class SubscriptionOptionsAdapter(
    val data: List<SubscriptionView>,
    val subscriptionState: SubscriptionValidationState,
    val listener: OptionSelectedListener,
    private val backgroundSelected: Int,
    private val backgroundUnselected: Int,
    private val isGooglePurchase: Boolean
) : RecyclerView.Adapter<SubscriptionOptionsAdapter.SubscriptionOptionViewHolder>() {

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: SubscriptionOptionViewHolder, position: Int) {
        // Every row is bound with the same subscriptionState, fixed at construction, so a
        // different state needs a new adapter.
        holder.bindData(data[position], subscriptionState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToParent leaves attaching the row to RecyclerView, while the
        // parent still supplies layout params.
        val safeItemViewBinding = SubscriptionOptionItemBinding.inflate(inflater, parent, false)

        return SubscriptionOptionViewHolder(
                listener,
                safeItemViewBinding,
                backgroundSelected,
                backgroundUnselected,
                isGooglePurchase
        )
    }

    /**
     * Uses equality, not identity. For options A, B and C with B passed in, A and C become
     * unselected and B keeps its flag.
     */
    fun unselectOldOption(selectedOption: SubscriptionView) {
        data.filter { it != selectedOption }
            .map {
                it.isSelected = false
            }

        // Several items may have changed, so every visible row is rebound instead of notifying
        // single positions.
        notifyDataSetChanged()
    }

    /**
     * Holders are recycled, so each bind sets the views and the click listener again for the
     * current item.
     */
    class SubscriptionOptionViewHolder(
        val listener: OptionSelectedListener,
        private val itemViewBinding: SubscriptionOptionItemBinding,
        private val backgroundSelected: Int,
        private val backgroundUnselected: Int,
        private val isGooglePurchase: Boolean
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        private fun setViewListeners(subscription: SubscriptionView) {
            // The listener is replaced on each bind so that a tap refers to the item now shown.
            // The flag is set before the callback, so the listener receives an already selected
            // item.
            itemView.setOnClickListener {
                subscription.isSelected = true
                listener.onOptionSelected(subscription)
            }
        }

        /**
         * The choice depends on defaultProduct, not isSelected. The default product gets
         * backgroundSelected and white text, and any other gets backgroundUnselected and
         * secondary_label text, applied to all three text views.
         */
        private fun setupColors(subscription: SubscriptionView) {
            val selectedBackgroundColor: Int
            val selectedTextColor: Int

            if (subscription.defaultProduct) {
                selectedBackgroundColor = backgroundSelected
                selectedTextColor = ContextCompat.getColor(itemView.context, android.R.color.white)
            } else {
                selectedBackgroundColor = backgroundUnselected
                selectedTextColor = ContextCompat.getColor(itemView.context, R.color.secondary_label)
            }

            itemViewBinding.subscOptionContainer.setBackgroundResource(selectedBackgroundColor)
            itemViewBinding.tvSubscriptionPrice.setTextColor(selectedTextColor)
            itemViewBinding.tvSubscriptionDesc.setTextColor(selectedTextColor)
            itemViewBinding.ftPeriod.setTextColor(selectedTextColor)
        }

        /**
         * Sets the description and price text but no visibility. Google purchases show
         * displayPrice, and others show the tax-inclusive price after coupon. A null currencyCode
         * makes the price text null, which a TextView shows as empty.
         */
        private fun setupClassicBasedSubscriptionView(subscription: SubscriptionView) {
            itemViewBinding.tvSubscriptionDesc.text = subscription.product.description

            val productPrice = when {
                isGooglePurchase -> subscription.price.displayPrice
                else -> subscription.price.taxInclusiveDisplayPriceAfterCoupon
            }

            itemViewBinding.tvSubscriptionPrice.text = subscription.price.currencyCode?.let {
                PriceFormatter.formatPrice(it, productPrice)
            }
        }

        /**
         * The order of the checks matters: an item that has both a free trial and an introductory
         * offer is shown as a free trial.
         */
        private fun setupTimeBaseSubscriptionView(subscription: SubscriptionView) {
            when {
                subscription.hasFreeTrialOffer() -> showFreeTrialOffer(subscription)
                subscription.hasSinglePaymentIntroductoryOffer() -> showSinglePaymentOffer(subscription)
                subscription.hasRecurrentPaymentIntroductoryOffer() -> showRecurrentPaymentOffer(subscription)
                else -> showSubscriptionWithoutOffer(subscription)
            }
        }

        private fun setupViews(subscription: SubscriptionView, state: SubscriptionValidationState) {
            // Colours are applied in every state, while text is filled only for Unvalidated and
            // Restricted. Any other state leaves the texts unchanged.
            setupColors(subscription)

            when (state) {
                is SubscriptionValidationState.Unvalidated ->
                    setupClassicBasedSubscriptionView(subscription)
                is SubscriptionValidationState.Restricted ->
                    setupTimeBaseSubscriptionView(subscription)
                else -> Unit
            }
        }

        private fun showFreeTrialOffer(subscription: SubscriptionView) {
            val currencyCode = subscription.price.currencyCode
            val productPrice = subscription.price.displayPrice
            val freeTrialPeriod = subscription.freeTrialPeriod

            with(itemViewBinding) {
                // Hides ftPeriod and shows the price view, then puts the bold trial period in the
                // description and the price per subscription period in ftPeriod.
                ftPeriod.hide()
                tvSubscriptionPrice.show()

                tvSubscriptionDesc.text =
                    itemView.context.getString(
                        AppR.string.multi_subscription_term,
                        freeTrialPeriod
                    )
                tvSubscriptionDesc.typeface = Typeface.DEFAULT_BOLD
                ftPeriod.text =
                    itemView.context.getString(
                        AppR.string.multi_subscription_free_trial_price,
                        currencyCode?.let { PriceFormatter.formatPrice(it, productPrice) },
                        subscription.subscriptionPeriod,
                        ""
                    )

                ftPeriod.typeface = Typeface.DEFAULT
            }
        }

        private fun showRecurrentPaymentOffer(subscription: SubscriptionView) {
            val introductoryPriceText: String? = subscription.price.currencyCode?.let {
                // Needs introductoryPrice to be non-null whenever currencyCode is present.
                // Otherwise the assertion throws a NullPointerException.
                PriceFormatter.formatPrice(it, subscription.introductoryPrice!!)
            }

            val regularPriceText: String? = subscription.price.currencyCode?.let {
                PriceFormatter.formatPrice(it, subscription.price.regularPrice)
            }

            with(itemViewBinding) {
                // Shows ftPeriod and hides the price view. The description combines the
                // introductory price, subscription period and introductory period, and the regular
                // price label goes into the price view.
                ftPeriod.show()
                tvSubscriptionPrice.hide()

                tvSubscriptionDesc.text = itemView.context.getString(
                    AppR.string.issue_profile_time_based_recurrent_payment,
                    introductoryPriceText,
                    subscription.subscriptionPeriod,
                    subscription.introductoryOfferPeriod
                )
                tvSubscriptionPrice.text = itemView.context.getString(
                    AppR.string.issue_profile_time_based_price_label,
                    regularPriceText,
                    subscription.subscriptionPeriod,
                    ""
                )
            }
        }

        private fun showSinglePaymentOffer(subscription: SubscriptionView) {
            // Returns before any text or visibility change, so the row keeps its colours and
            // whatever texts an earlier binding left.
            if (subscription.introductoryPrice == null || subscription.introductoryOfferPeriod == null) {
                // values must be not null in this state;
                // a missing introductory price or period means an error during Google IAP,
                // so the offer is only logged and not shown
                Log.e(TAG, "Google IAP error: Some introductory price fields are missing")
                return
            }

            val introductoryPriceText: String? = subscription.price.currencyCode?.let {
                // The guard above has already checked that introductoryPrice is not null.
                PriceFormatter.formatPrice(it, subscription.introductoryPrice!!)
            }
            val regularPriceText: String? = subscription.price.currencyCode?.let {
                PriceFormatter.formatPrice(it, subscription.price.regularPrice)
            }

            with(itemViewBinding) {
                ftPeriod.show()
                tvSubscriptionPrice.hide()

                // The description holds the one-time introductory price and its period, and the
                // regular price with its subscription period goes into the price view.
                tvSubscriptionDesc.text = itemView.context.getString(
                    AppR.string.multi_subscription_single_payment,
                    introductoryPriceText,
                    subscription.introductoryOfferPeriod,
                    ""
                )
                tvSubscriptionPrice.text = itemView.context.getString(
                    AppR.string.issue_profile_time_based_price_label,
                    regularPriceText,
                    subscription.subscriptionPeriod,
                    ""
                )
            }
        }

        private fun showSubscriptionWithoutOffer(subscription: SubscriptionView) {
            itemViewBinding.ftPeriod.show()
            itemViewBinding.tvSubscriptionDesc.show()
            itemViewBinding.tvSubscriptionPrice.hide()

            // Unlike the Unvalidated path, non-Google purchases show the tax-inclusive price
            // without the coupon.
            val productPrice = when {
                isGooglePurchase -> subscription.price.displayPrice
                else -> subscription.price.taxInclusiveDisplayPrice
            }
            itemViewBinding.tvSubscriptionPrice.text =
                itemView.context.getString(
                        AppR.string.multi_subscription_price,
                        subscription.price.currencyCode?.let { PriceFormatter.formatPrice(it, productPrice) },
                        subscription.subscriptionPeriod,
                        ""
                )
        }

        /**
         * Called from onBindViewHolder for each position. It sets the views first and then the
         * click listener for the same item.
         */
        fun bindData(subscription: SubscriptionView, subscriptionState: SubscriptionValidationState) {
            setupViews(subscription, subscriptionState)
            setViewListeners(subscription)
        }
    }
}
