/*
 * Builds the country lists from Locale's ISO table on every call, and reads the US and Canadian
 * lists from resource arrays. The flag lookup ignores both of its arguments.
 */
package app.data.repository

import android.content.Context
import android.telephony.TelephonyManager
import com.audiencemedia.app2189.R
import java.util.Locale

/**
 * Countries from the platform's ISO tables, named in the device language; the US and Canadian
 * states from the app's arrays.
 */
class RegionsRepositoryImpl(private val context: Context) : RegionsRepository {

    /**
     * Recomputed and re-sorted by display name on every read, so names, codes and alpha-3 codes
     * line up by index only while the default locale stays the same.
     */
    private val countries: List<Locale>
        get() = Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayCountry }

    /**
     * The order is SIM, then network, then device locale; blanks are dropped, codes are
     * upper-cased and duplicates removed, so "us", "US", "FR" gives [US, FR].
     */
    override fun getCountryCodesFromDevice(): Array<String> {
        // Cast to a nullable type, so a missing telephony service still yields the locale country.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return listOfNotNull(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .filter { it.isNotEmpty() }.map { it.uppercase(Locale.ROOT) }.distinct().toTypedArray()
    }

    override fun getCountryNames() = countries.map { it.displayCountry }.toTypedArray()

    override fun getCountryCodes() = countries.map { it.country }.toTypedArray()

    override fun getCountryCodesAlphaThree() = countries.map { it.isO3Country }.toTypedArray()

    override fun getUsStateNames(): Array<String> = context.resources.getStringArray(R.array.us_state_names)

    override fun getUsStateCodes(): Array<String> = context.resources.getStringArray(R.array.us_state_codes)

    override fun getCanadaStateNames(): Array<String> = context.resources.getStringArray(R.array.canada_state_names)

    override fun getCanadaStateCodes(): Array<String> = context.resources.getStringArray(R.array.canada_state_codes)

    /** One plain icon stands for every store. */
    override fun getRegionFlagResource(country: String, language: String) = R.drawable.ic_language
}
