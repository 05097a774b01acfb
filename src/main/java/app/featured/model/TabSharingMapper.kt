package app.featured.model

import java.util.Locale

object TabSharingMapper {

    /**
     * The explore tab id a shared article link carries, from the tab's name: "Most read" gives
     * "most_read".
     */
    fun tabNameToSharingTabName(tabName: String): String =
        tabName.trim().lowercase(Locale.ROOT).replace(' ', '_')
}
