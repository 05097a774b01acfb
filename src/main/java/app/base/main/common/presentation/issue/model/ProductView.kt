package app.base.main.common.presentation.issue.model

import android.os.Parcelable
import app.product.model.ProductTypeMapper
import kotlinx.android.parcel.Parcelize

/**
 * A sellable product: a single issue or a subscription of some credits (issues) or of a term.
 */
@Parcelize
data class ProductView(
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
) : Parcelable
