/*
 * Declares view-created and refresh entry points, plus click tracking whose item map may be
 * omitted.
 */
package preferences.navigation

import android.util.SparseArray
import com.calnovo.core.presentation.mvp.contract.MvpView

interface PreferencesPresenter : MvpView {

    fun onViewCreated()

    fun onRefresh()

    fun trackClick(screenId: Int, itemsMap: SparseArray<String>? = null)
}
