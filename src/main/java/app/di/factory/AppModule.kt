package app.di.factory

import app.sharing.SharingFeature
import dagger.Module
import dagger.Provides
import sharing.domain.repository.SharingRepository

/**
 * The sharing the app set up at start: Branch links or the basic share sheet.
 */
@Module
class AppModule {

    @Provides
    internal fun provideSharingRepository(sharingRepositoryInteractor: SharingFeature): SharingRepository =
        sharingRepositoryInteractor.sharingRepository
}
