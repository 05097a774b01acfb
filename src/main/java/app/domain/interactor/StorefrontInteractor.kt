/*
 * Contract for loading the storefront entities and tracking favorites and view-all clicks by item
 * position.
 */
package app.domain.interactor

import android.util.SparseArray
import com.calnovo.baseapplication.common.domain.model.BaseListEntity

interface StorefrontInteractor {

    suspend fun getStorefront(): List<BaseListEntity>

    fun trackOnFavoritesClicked(itemPosition: Int, extraProperties: SparseArray<String>)

    fun trackOnViewAllClicked(itemPosition: Int, extraProperties: SparseArray<String>)
}
