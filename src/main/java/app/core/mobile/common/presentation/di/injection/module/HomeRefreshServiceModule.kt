package app.core.mobile.common.presentation.di.injection.module

import app.core.resources.network.connection.NetworkChangeReceiver
import app.core.resources.network.connection.NetworkListener
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import dagger.Module
import dagger.Provides

/**
 * The refresh service hears the connectivity broadcasts through a receiver that reports to it.
 */
@Module
class HomeRefreshServiceModule(private val networkListener: NetworkListener) {

    @Provides
    internal fun provideNetworkChangeReceiver(connectivityRepository: ConnectivityRepository): NetworkChangeReceiver =
        NetworkChangeReceiver(networkListener, connectivityRepository)
}
