/*
 * Supplies country, US state and Canada state region lists by pairing name and code arrays read
 * from RegionsRepository. It also gives device country codes and a lookup from each alpha-three
 * country code to its index. Every call reads the repository again; nothing is cached.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.domain.model.Region
import app.data.repository.RegionsRepository

class RegionsInteractorImpl(
  private val regionsRepository: RegionsRepository
) : RegionsProvider {

  override fun getCountryCodesFromDevice(): Array<String> =
      regionsRepository.getCountryCodesFromDevice()

  override fun countries(): Array<Region> =
      mapRegions(regionsRepository.getCountryNames(), regionsRepository.getCountryCodes())

  /**
   * If a code appears twice, toMap keeps the later index, so X, Y, X gives X=2, Y=1.
   */
  override fun countriesAlphaThree(): Map<String, Int> =
      regionsRepository.getCountryCodesAlphaThree().getCountriesAlphaThree()

  override fun uSStates(): Array<Region> =
      mapRegions(regionsRepository.getUsStateNames(), regionsRepository.getUsStateCodes())

  override fun canadaStates(): Array<Region> =
      mapRegions(regionsRepository.getCanadaStateNames(), regionsRepository.getCanadaStateCodes())

  private fun mapRegions(
      stateNames: Array<String>,
      stateShortNames: Array<String>): Array<Region> {
    // Names and codes are paired by index, so arrays of different lengths give an empty array
    // instead of a misaligned list.
    if (stateNames.size != stateShortNames.size) {
      return arrayOf()
    }
    return List(stateNames.size) { index ->
      Region(stateNames[index], stateShortNames[index])
    }.toTypedArray()
  }

  // Maps each alpha-three country code to its position in the array
  private fun Array<String>.getCountriesAlphaThree() = this.toList()
    .mapIndexed { index, alphaThree -> alphaThree to index }.toMap()

}
