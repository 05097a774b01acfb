package app.domain.interactor

/**
 * Moves what a guest (device) user owns to the user who has just signed in.
 */
interface GuestUserMigrationInteractor {

    suspend fun shouldMergeGuestUserEntitlements(screenSource: String)

    suspend fun mergeGuestUserEntitlements(screenSource: String, deviceOwnerId: Long)
}
