package app.data.repository

/**
 * Countries and the states of the US and Canada, as codes and display names in matching order.
 */
interface RegionsRepository {
    fun getCountryCodesFromDevice(): Array<String>
    fun getCountryNames(): Array<String>
    fun getCountryCodes(): Array<String>
    fun getCountryCodesAlphaThree(): Array<String>
    fun getUsStateNames(): Array<String>
    fun getUsStateCodes(): Array<String>
    fun getCanadaStateNames(): Array<String>
    fun getCanadaStateCodes(): Array<String>

    /** The flag shown for the store of that country and language. */
    fun getRegionFlagResource(country: String, language: String): Int
}
