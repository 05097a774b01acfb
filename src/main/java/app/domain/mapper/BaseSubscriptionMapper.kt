/*
 * Builds the app's subscription offers from the server's. Each offer's product is copied into a
 * ProductDdo, with its type string resolved through ProductTypeMapper. Its first price goes
 * through the injected PriceMapper's subscription mapping. The default flag, price text and VAT
 * flag are taken from that price, so with no prices they come from an empty PriceDdo.
 */
package app.domain.mapper

import app.base.data.local.model.ProductDdo
import app.base.data.local.model.SubscriptionDdo
import app.domain.ddo.PriceDdo
import app.product.model.ProductTypeMapper
import com.calnovo.api.webservice.model.response.SubscriptionDto

/**
 * Maps each offer with its product and its first price; an offer without prices gets an empty
 * price.
 */
open class BaseSubscriptionMapper(private val priceMapper: PriceMapper) : SubscriptionMapper {

    /**
     * Offers are mapped one after another in list order, each call suspending in turn, so the
     * result keeps the input order.
     */
    override suspend fun mapToSubscriptionDdos(subscriptionsDto: List<SubscriptionDto>) =
        subscriptionsDto.map { mapToSubscriptionDdo(it) }

    protected suspend fun mapToSubscriptionDdo(subscriptionDto: SubscriptionDto): SubscriptionDdo {
        // Any prices after the first are ignored.
        val price = subscriptionDto.prices.firstOrNull()?.let { priceMapper.mapToSubscriptionPriceDdo(it) } ?: PriceDdo()
        val product = with(subscriptionDto.product) {
            // The product id is narrowed to Int with toInt.
            ProductDdo(
                id = id.toInt(),
                code = code,
                type = ProductTypeMapper.getProductTypeFromString(type),
                name = name,
                description = description,
                publicationId = publicationId,
                issueId = issueId,
                status = status,
                availabilityDate = availabilityDate,
                credits = credits
            )
        }
        // defaultProduct, priceText and hasVat repeat the values already held in price, so a
        // change to the mapped price changes all three.
        return SubscriptionDdo(
            productId = subscriptionDto.productId,
            defaultProduct = price.defaultProduct,
            isAllowFreeTrial = subscriptionDto.isAllowFreeTrial,
            product = product,
            price = price,
            priceText = price.priceText,
            hasVat = price.hasVat
        )
    }
}
