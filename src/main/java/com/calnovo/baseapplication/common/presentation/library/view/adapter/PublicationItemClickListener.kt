/*
 * Callback for taps on a publication's cover stack, given its id and name.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter

interface PublicationItemClickListener {

    fun onPublicationItemClicked(publicationId: Int, publicationName: String)

}
