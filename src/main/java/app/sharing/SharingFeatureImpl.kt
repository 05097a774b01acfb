/*
 * Chooses the sharing implementation at runtime: when the configuration enables Branch.io, it
 * loads that repository by class name through reflection, and otherwise or on failure it falls
 * back to the basic repository. The choice is made once on first access to sharingRepository and
 * cached, so later configuration changes do not switch it.
 */
package app.sharing

import android.util.Log
import app.domain.interactor.archive.ReflectionManager
import app.App
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sharing.basic.repository.BasicSharingRepositoryImpl
import app.data.repository.ConfigurationRepository
import app.sharing.configuration.SharingConfigurationRepository
import sharing.domain.repository.SharingRepository

private const val TAG = "SharingRepository"
private const val REPOSITORY_NOT_FOUND_INFO_MSG = "BranchIO Sharing Module was not present"
private const val REPOSITORY_FOUND_INFO_MSG = "BranchIO Sharing Module successfully loaded"

/**
 * Loaded by reflection with the configuration, sharing configuration, analytics tracker and
 * application, in that order.
 */
private const val CLASS_NAME_BRANCH_IO = "com.calnovo.sharing.branchio.repository.BranchIoSharingRepositoryImpl"

class SharingFeatureImpl(
    private val reflectionManager: ReflectionManager,
    private val configurationRepository: ConfigurationRepository,
    private val sharingConfigurationRepository: SharingConfigurationRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val baseApplication: App
) : SharingFeature {

    private var cachedSharingRepository: SharingRepository? = null

    override val sharingRepository: SharingRepository
        get() {
            if (cachedSharingRepository == null) {
                // The Branch.io repository is preferred when it could be loaded
                cachedSharingRepository = listOfNotNull(
                    getBranchIoSharingRepository(),
                    getBasicSharingRepository()
                ).first()
            }
            return cachedSharingRepository!!
    }

    override fun initialize() {
        // Reading the property here also creates and caches the repository if needed.
        sharingRepository.initialize()
    }

    private fun getBasicSharingRepository(): SharingRepository {
        return BasicSharingRepositoryImpl(
            configurationRepository,
            sharingConfigurationRepository,
            calnovoAnalyticsRepository,
            baseApplication
        )
    }

    private fun getBranchIoSharingRepository(): SharingRepository? {
        if (configurationRepository.hasBranchIo()) {
            return try {
                val branchIoSharingRepository = reflectionManager.getClass<SharingRepository>(
                    CLASS_NAME_BRANCH_IO,
                    configurationRepository,
                    sharingConfigurationRepository,
                    calnovoAnalyticsRepository,
                    baseApplication
                )
                Log.i(TAG, REPOSITORY_FOUND_INFO_MSG)
                branchIoSharingRepository
            } catch (ex: ClassNotFoundException) {
                Log.w(TAG, REPOSITORY_NOT_FOUND_INFO_MSG)
                null
            }
        }else {
            return null
        }
    }
}
