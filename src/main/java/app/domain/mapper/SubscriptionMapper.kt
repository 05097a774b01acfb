package app.domain.mapper

import app.base.data.local.model.SubscriptionDdo
import com.calnovo.api.webservice.model.response.SubscriptionDto

/**
 * Turns a publication's subscription offers into the app's.
 */
interface SubscriptionMapper {
    suspend fun mapToSubscriptionDdos(subscriptionsDto: List<SubscriptionDto>): List<SubscriptionDdo>
}
