package app.resources.util.common

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {

    /**
     * A publication date as the API sends it ("2024-07-20T08:00:00+0000") in the device's medium
     * date form; null when there is none or it cannot be read.
     */
    fun formatPublicationDate(publicationDate: String?): String? {
        if (publicationDate == null) return null
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(publicationDate)
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(date!!)
        } catch (e: ParseException) {
            null
        }
    }
}
