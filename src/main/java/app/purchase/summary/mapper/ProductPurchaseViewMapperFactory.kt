package app.purchase.summary.mapper

import app.resources.repository.ResourcesRepository
import javax.inject.Provider

/** A new purchase mapper over the resources on each get. */
object ProductPurchaseViewMapperFactory {
    @JvmStatic
    fun create(resourcesRepository: Provider<ResourcesRepository>) =
        Provider { PurchaseInfoMapper(resourcesRepository.get()) }
}
