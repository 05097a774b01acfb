/*
 * Declares, under the PerService scope annotation, one inject method taking a HomeRefreshService.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService
import com.calnovo.sdk.presentation.dagger.PerService

@PerService
interface HomeRefreshServiceComponent {
    infix fun inject(homeRefreshService: HomeRefreshService)
}
