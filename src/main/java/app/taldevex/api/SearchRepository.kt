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

/**
 * Storefront, catalogue, library, follow, entitlement and account calls behind one suspend
 * interface, so callers never touch the Retrofit services.
 */
interface SearchRepository {
    suspend fun getStorefront(type: Int): StorefrontDto

    suspend fun getProductDetails(type: Int, productItemId: Long, country: String, platform: String, device: String, locale: String): ProductDetailsDto

    suspend fun getPublicationDetails(productId: Int, publicationId: Int, versionId: Int, country: String, platform: String, device: String, locale: String): PublicationDetailsDto

    suspend fun getTaldevex(): List<NewsstandInfoDdo>
    /**
     * Returns null when nothing is stored under that name, unlike getNewsstandInfo, which returns
     * a DTO.
     */
    suspend fun getCachedNewsstandInfo(name: String): NewsstandInfoDdo?
    suspend fun getNewsstandInfo(name: String): NewsstandInfoDto

    suspend fun getIssueTocInformation(issueId: Int, newsstandInfoVersiosn: Int, versionId: Int): List<IssueTocInformationDto>
    suspend fun addFollowedItem(type: Int, targetId: Long, items: List<GenericResourceRequestDto>): List<GenericResourceDto>
    suspend fun getFollowedItems(type: Int, targetId: Long, orderBy: Int?, days: Int?): List<GenericResourceDto>
    suspend fun deleteFollowedItem(type: Int, id: Long, followedItemIds: List<String>): Boolean

    suspend fun getIssueDetails(id: Int, newsstandInfoVersiosn: Int, versionId: Int, country: String, platform: String, device: String, locale: String): IssueDetailsDto
    suspend fun getCategories(type: Int): List<CategoryDdo>
    /**
     * Only type, filter and page are required; the other parameters default to null so callers
     * pass only the filters they use.
     */
    suspend fun searchPublications(
        type: Int,
        filter: Int,
        page: Int,
        searchQuery: String? = null,
        country: String? = null,
        orderBy: String? = null,
        offset: Int? = null
    ): List<SearchPublicationDto>

    suspend fun searchStories(type: Int, query: String): List<SearchStoryDto>

    suspend fun getIssueItems(category: Int, sort: String, pageSize: Int, page: Int, orderBy: Int): List<IssueItemDto>
    /**
     * The result nests generic compact lists: an outer item whose payload is a list of items with
     * untyped content.
     */
    suspend fun getCompactList(
        publicationId: Int,
        filterBy: String,
        page: Int,
        pageSize: Int,
        country: String? = null,
        order: String? = null,
        category: Long? = null
    ): CompactListItemDto<List<CompactListItemDto<Any>>>

    /**
     * type is nullable here, unlike the Int type parameters on most other calls.
     */
    suspend fun verifyEntitlement(type: Long?, issueId: Int, productComplementId: Int): EntitlementVerificationDto

    /**
     * deleteArchived and putArchived take the same input and both return the affected issues'
     * details.
     */
    suspend fun deleteArchived(issueItems: List<ArchiveIssueDto>): List<IssueDetailsDto>
    suspend fun putArchived(issueItems: List<ArchiveIssueDto>): List<IssueDetailsDto>
    suspend fun getLibraryIssues(page: Int, size: Long?, issueId: Int, sort: String): List<LibraryIssueItemDto>

    suspend fun getCountryRestrictions(productType: Int, issueId: String): List<CountryRestrictionsDto>

    /**
     * The only method that declares CalnovoException, so Java callers must handle it; the others
     * declare no checked exception.
     */
    @Throws(CalnovoException::class)
    suspend fun getUserPaymentProfiles(country: String): List<UserPaymentProfileDto>
    suspend fun signUp(newsstandId: Int, email: String, username: String, password: String, optIn: Boolean): SignUpResponseDto
    suspend fun validateRegisteredEmail(newsstandId: Int, email: String): RemoteUserDto
}
