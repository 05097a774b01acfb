package app.domain.interactor

import com.calnovo.baseapplication.common.domain.model.Region

interface RegionsProvider {

    /**
     * gets the regions of USA
     */
    fun uSStates(): Array<Region>

    /**
     * gets the regions of canada
     */
    fun canadaStates(): Array<Region>

    /**
     * gets all countries
     */
    fun countries(): Array<Region>

    /**
     * Get map keyed by CountryCodeAlpha-3
     */
    fun countriesAlphaThree(): Map<String, Int>

    /**
     * gets the country codes from the device
     */
    fun getCountryCodesFromDevice(): Array<String>
}
