/*
 * Stored product whose fields are all mutable and defaulted. ProductDdo() therefore gives an
 * UNKNOWN-type product with zero ids and credits. Optional values such as rpp, its currency code
 * and the term stay null when absent.
 */
package app.base.data.local.model

import app.product.model.ProductTypeMapper

data class ProductDdo(
    var id: Int = 0,
    var code: String? = null,
    var type: ProductTypeMapper = ProductTypeMapper.UNKNOWN,
    var rpp: Double? = null,
    var name: String? = null,
    var rppCurrencyCode: String? = null,
    var description: String? = null,
    var publicationId: Int = 0,
    var issueId: Int = 0,
    var status: Int = 0,
    var availabilityDate: String? = null,
    var createdAt: String? = null,
    var modifiedAt: String? = null,
    var termAmount: Int? = null,
    var termUnits: String? = null,
    var credits: Int = 0
)
