/*
 * Exposes a sharing repository and a hook to initialize it.
 */
package app.sharing

import sharing.domain.repository.SharingRepository

interface SharingFeature {
    val sharingRepository: SharingRepository

    fun initialize()
}
