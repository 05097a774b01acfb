package app.domain.mapper

import app.domain.ddo.PriceDdo
import com.calnovo.api.webservice.model.response.PriceDto

/**
 * Turns the server's prices into the app's and back.
 */
interface PriceMapper {
    suspend fun mapToPriceDdo(priceDto: PriceDto): PriceDdo

    suspend fun mapToSubscriptionPriceDdo(subPriceDto: PriceDto): PriceDdo

    fun mapToPriceDto(priceDdo: PriceDdo): PriceDto
}
