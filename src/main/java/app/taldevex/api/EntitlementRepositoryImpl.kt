package app.taldevex.api

import com.calnovo.api.webservice.api.EntitlementApi
import com.calnovo.api.webservice.model.response.AccessValidationsDto
import com.calnovo.api.webservice.model.response.CheckoutBodyDto
import com.calnovo.common.data.webservice.model.validate

/**
 * Every checkout request is stamped with the brandId given at construction.
 */
class EntitlementRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private val brandId: Int
) : EntitlementRepository {

    private val entitlementApi: EntitlementApi = retrofitAdapter.getEntitlementApi()

    override suspend fun checkout(
        productId: Long,
        paymentMethodId: Int,
        quantity: Int,
        autoRenew: Boolean
    ): CheckoutBodyDto {
        return entitlementApi.checkout(
            CheckoutBodyDto(
                brandId = brandId,
                quantity = quantity,
                productId = productId,
                autoRenew = if (autoRenew) 1 else 0,
                paymentMethodId = paymentMethodId.toString()
            )
        ).validate()
    }

    override suspend fun accessValidation(productId: Long): List<AccessValidationsDto> {
        return entitlementApi.accessValidation(productId).validate()
    }
}
