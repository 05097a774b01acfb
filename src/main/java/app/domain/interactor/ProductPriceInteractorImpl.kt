/*
 * Fetches a product's price from the search API and maps it to a FreeTrialProductPrice. Both
 * public methods read the current newsstand from the database and normalize its currency. They
 * then swap in the currency that CountryCurrencyInteractor associates with a country, request
 * product details for that newsstand and currency, and keep only the first price. The free-trial
 * path uses the user's normalized country for both the currency and the request. getProductPrice
 * takes the currency from the interactor's country but sends the caller's countryCode.
 */
package app.domain.interactor

import app.taldevex.api.SearchRepository
import app.presentation.model.FreeTrialProductPrice
import com.calnovo.baseapplication.common.domain.mapper.toNewsstandInfo
import com.calnovo.baseapplication.common.domain.mapper.toPriceView
import com.calnovo.baseapplication.common.domain.model.NewsstandInfo
import app.payments.domain.interactor.CountryCurrencyInteractor
import app.domain.mapper.PriceMapper
import app.user.repository.UserManagerRepository
import app.database.repository.NewsstandsDatabaseRepository

class ProductPriceInteractorImpl(
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val taldevexApiRepository: SearchRepository,
    private val userManagerRepository: UserManagerRepository,
    private val priceMapper: PriceMapper
) : ProductPriceProvider {

    /**
     * Asks the API for the free-trial price of the product (under the trial's campaign) in the
     * user's own country and currency, and returns the first price it gets back.
     */
    override suspend fun getFreeTrialProductPrice(productId: Long, campaignCode: String): FreeTrialProductPrice {
        var userCountryCode = countryCurrencyInteractor.normalizeCountryCode(userManagerRepository.getUserCountry())
        val defaultNewsstand = taldevexDatabaseRepository.getCurrentNewsstand().toNewsstandInfo()
        // The currency is chosen in two steps: the newsstand's code is normalized, then replaced
        // by the code associated with the user's country.
        val newsstandAndCurrency = getAssociatedCountryCurrencyCode(userCountryCode, getCurrencyCode(defaultNewsstand))
        // Indexing the first price throws if the response holds no prices.
        val productPrice = taldevexApiRepository.getProductDetails(
            newsstandId = newsstandAndCurrency.newsstandInfo.id,
            productId = productId,
            countryCode = userCountryCode,
            stateCode = userManagerRepository.getStateCode(),
            currencyCode = newsstandAndCurrency.currencyCode,
            campaignCode = campaignCode
        ).priceDtos[0]
        return priceMapper.mapToPriceDdo(productPrice).toPriceView()
    }

    override suspend fun getProductPrice(
        productId: Long,
        countryCode: String,
        productCode: String,
        offerCode: String
    ): FreeTrialProductPrice {
        val defaultNewsstand = taldevexDatabaseRepository.getCurrentNewsstand().toNewsstandInfo()
        // Here the currency is tied to the interactor's country, which can differ from the
        // countryCode sent in the request below.
        val newsstandAndCurrency = getCurrencyCode(defaultNewsstand).let {
            getAssociatedCountryCurrencyCode(countryCurrencyInteractor.getCountryCode(), it)
        }
        // The offer code is sent as the campaign code.
        val productPrice = taldevexApiRepository.getProductDetails(
            newsstandId = newsstandAndCurrency.newsstandInfo.id,
            productId = productId,
            countryCode = countryCode,
            stateCode = userManagerRepository.getStateCode(),
            currencyCode = newsstandAndCurrency.currencyCode,
            campaignCode = offerCode
        ).priceDtos[0]
        return priceMapper.mapToPriceDdo(productPrice).toPriceView()
    }


    private suspend fun getCurrencyCode(newsstandInfo: NewsstandInfo) =
        NewsstandAndCurrency(newsstandInfo, currencyCode = countryCurrencyInteractor.normalizeCurrencyCode(newsstandInfo.currencyCode))

    /**
     * Keeps the newsstand and replaces only the currency, using the one associated with
     * countryCode given the current currency.
     */
    private suspend fun getAssociatedCountryCurrencyCode(countryCode: String, newsstandAndCurrency: NewsstandAndCurrency) =
        NewsstandAndCurrency(
            newsstandAndCurrency.newsstandInfo,
            countryCurrencyInteractor.getAssociatedCurrencyCode(countryCode, newsstandAndCurrency.currencyCode)
        )

    /**
     * Carries the newsstand together with the chosen currency, so the request pairs the
     * newsstand's id with that currency.
     */
    data class NewsstandAndCurrency(
        val newsstandInfo: NewsstandInfo,
        val currencyCode: String
    )
}
