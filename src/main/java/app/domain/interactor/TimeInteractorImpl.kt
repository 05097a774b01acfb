/*
 * Supplies credit card expiration choices as strings. Years come from the time repository for the
 * 20 years from now and are turned into text. Months come from the repository and, when the
 * selected year is not in the future, are cut to the current month onward.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.domain.repository.time.TimeRepository
import java.util.Calendar

class TimeInteractorImpl(
    private val timeRepository: TimeRepository
) : CreditCardExpirationProvider {
    private fun mapExpirationCreditCardYearsToString(integers: Array<Int>): Array<String> {
        // The result is pre-filled with empty strings and then overwritten slot by slot, so it
        // keeps the input's size and order.
        val result = Array<String>(integers.size) { "" }
        for (i in integers.indices) {
            result[i] = integers[i].toString()
        }
        return result
    }

    // For the current or an earlier year, months before the current one are dropped
    private fun removePastMonths(months: Array<String>, selectedYear: Int): Array<String> {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so it works directly as a start index. For example, in
        // April it is 3, and a 12-entry array keeps entries 3 through 11, nine months.
        val initialMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR)
        return if (selectedYear <= currentYear) {
            months.copyOfRange(initialMonth, months.size)
        } else {
            months
        }
    }

    override suspend fun getExpirationCreditCardMonths(selectedYear: Int): Array<String> {
        return removePastMonths(
            timeRepository.getMonthsArray(), selectedYear
        )
    }

    override suspend fun getExpirationCreditCardYears(): Array<String> {
        return mapExpirationCreditCardYearsToString(
            timeRepository.getYearsArrayFromNowTo(YEARS_AMOUNT_FROM_NOW_TO)
        )
    }

    companion object {
        const val YEARS_AMOUNT_FROM_NOW_TO = 20
    }
}
