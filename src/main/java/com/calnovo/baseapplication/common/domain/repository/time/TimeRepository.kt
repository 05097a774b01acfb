package com.calnovo.baseapplication.common.domain.repository.time

import java.util.Calendar

/**
 * Calendar values for the card expiration fields.
 */
class TimeRepository {

    /**
     * The twelve months as two-digit numbers, "01" to "12".
     */
    fun getMonthsArray(): Array<String> = Array(12) { String.format("%02d", it + 1) }

    /**
     * amount years, starting with the current one.
     */
    fun getYearsArrayFromNowTo(amount: Int): Array<Int> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return Array(amount) { currentYear + it }
    }
}
