/*
 * Declares the suspend calls the app makes for storefront, publication, issue, search, follow,
 * archive, library, entitlement, country and sign-up data. Most return webservice DTOs, but
 * getTaldevex, getCachedNewsstandInfo and getCategories return database models instead. Every
 * member is suspend, so callers need a coroutine. Identifiers are typed per call, and the types
 * differ between calls.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.ArchiveIssueDto
import com.calnovo.api.webservice.model.response.CompactListItemDto
import com.calnovo.api.webservice.model.response.CountryRestrictionsDto
import com.calnovo.api.webservice.model.response.EntitlementVerificationDto
import com.calnovo.api.webservice.model.response.GenericResourceDto
import com.calnovo.api.webservice.model.response.GenericResourceRequestDto
import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.IssueTocInformationDto
import com.calnovo.api.webservice.model.response.LibraryIssueItemDto
import com.calnovo.api.webservice.model.response.NewsstandInfoDto
import com.calnovo.api.webservice.model.response.ProductDetailsDto
import com.calnovo.api.webservice.model.response.PublicationDetailsDto
import com.calnovo.api.webservice.model.response.RemoteUserDto
import com.calnovo.api.webservice.model.response.SearchPublicationDto
import com.calnovo.api.webservice.model.response.SearchStoryDto
import com.calnovo.api.webservice.model.response.SignUpResponseDto
import com.calnovo.api.webservice.model.response.StorefrontDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileDto
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.database_app.model.ddo.CategoryDdo
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo

interface SearchRepository {
    suspend fun getStorefront(newsstandId: Int): StorefrontDto

    /**
     * productId is a Long, while the publication and issue calls take Int ids. All four locale and
     * campaign strings are non-null, so a caller without a campaign must still pass a value.
     */
    suspend fun getProductDetails(newsstandId: Int, productId: Long, countryCode: String, stateCode: String, currencyCode: String, campaignCode: String): ProductDetailsDto

    /**
     * getIssueDetails repeats this same seven-parameter shape, with issueId in place of
     * publicationId.
     */
    suspend fun getPublicationDetails(newsstandId: Int, publicationId: Int, distributionPlatform: Int, countryCode: String, stateCode: String, currencyCode: String, campaignCode: String): PublicationDetailsDto

    /**
     * Takes no arguments and returns database models directly, not DTOs.
     */
    suspend fun getTaldevex(): List<NewsstandInfoDdo>
    /**
     * The newsstand of a country, converted for the database, unlike getNewsstandInfo, which
     * returns the DTO.
     */
    suspend fun getCachedNewsstandInfo(countryCode: String): NewsstandInfoDdo
    suspend fun getNewsstandInfo(countryCode: String): NewsstandInfoDto

    suspend fun getIssueTocInformation(newsstandId: Int, issueId: Int, contentSize: Int): List<IssueTocInformationDto>
    /**
     * Several items can be followed in one call, and the created resources come back as a list.
     * deleteFollowedItem instead takes followed-item ids as Strings and returns only a Boolean.
     */
    suspend fun addFollowedItem(newsstandId: Int, userId: Long, items: List<GenericResourceRequestDto>): List<GenericResourceDto>
    /**
     * resourceType and resourceId are nullable but have no defaults, so callers must pass null
     * explicitly to leave a filter out.
     */
    suspend fun getFollowedItems(newsstandId: Int, userId: Long, resourceType: Int?, resourceId: Int?): List<GenericResourceDto>
    suspend fun deleteFollowedItem(newsstandId: Int, userId: Long, followedItemIds: List<String>): Boolean

    suspend fun getIssueDetails(newsstandId: Int, issueId: Int, distributionPlatform: Int, countryCode: String, stateCode: String, currencyCode: String, campaignCode: String): IssueDetailsDto
    suspend fun getCategories(newsstandId: Int): List<CategoryDdo>
    /**
     * Only the newsstand, page and page size are required; the other parameters default to null
     * so callers pass only the filters they use.
     */
    suspend fun searchPublications(
        newsstandId: Int,
        page: Int,
        pageSize: Int,
        query: String? = null,
        campaignCode: String? = null,
        languageCode: String? = null,
        categoryId: Int? = null
    ): List<SearchPublicationDto>

    /**
     * Unlike searchPublications, this takes no page or page size.
     */
    suspend fun searchStories(newsstandId: Int, query: String): List<SearchStoryDto>

    /**
     * publicationId is a String here, although it is an Int in getPublicationDetails.
     */
    suspend fun getIssueItems(newsstandId: Int, publicationId: String, classification: Int, page: Int, limit: Int): List<IssueItemDto>
    /**
     * Kotlin carries these defaults over to implementations and forbids overrides from declaring
     * their own. The result nests a list of CompactListItemDto<Any> inside an outer item, so the
     * inner payloads are untyped and callers must cast them.
     */
    suspend fun getCompactList(
        newsstandId: Int,
        code: String,
        page: Int,
        limit: Int,
        campaignCode: String? = null,
        sort: String? = null,
        userId: Long? = null
    ): CompactListItemDto<List<CompactListItemDto<Any>>>

    /**
     * userId is nullable here, unlike the other parameters; without a user the result is null.
     */
    suspend fun verifyEntitlement(userId: Long?, publicationId: Int, issueId: Int): EntitlementVerificationDto?

    suspend fun deleteArchived(issueItems: List<ArchiveIssueDto>): List<IssueDetailsDto>
    /**
     * Takes the same ArchiveIssueDto list as deleteArchived, and both return the affected issues'
     * details.
     */
    suspend fun putArchived(issueItems: List<ArchiveIssueDto>): List<IssueDetailsDto>
    /**
     * userId is nullable, as in verifyEntitlement. fromDate is a plain String, so the caller sets
     * its format.
     */
    suspend fun getLibraryIssues(newsstandId: Int, userId: Long?, page: Int, fromDate: String): List<LibraryIssueItemDto>

    suspend fun getCountryRestrictions(objectId: Int, countryCode: String): List<CountryRestrictionsDto>

    /**
     * The only method that declares CalnovoException, so Java callers must handle it; the others
     * declare no checked exception.
     */
    @Throws(CalnovoException::class)
    suspend fun checkMatchCountry(country: String): List<UserPaymentProfileDto>
    /**
     * Only region is optional; email, password and the optIn flag are always required.
     */
    suspend fun signUp(newsstandId: Int, email: String, password: String, region: String?, optIn: Boolean): SignUpResponseDto
    /**
     * Returns the remote user record rather than a yes/no result.
     */
    suspend fun validateRegisteredEmail(newsstandId: Int, email: String): RemoteUserDto
}
