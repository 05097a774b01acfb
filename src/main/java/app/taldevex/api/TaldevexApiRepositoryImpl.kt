/*
 * Forwards each repository call to one TaldevexApi endpoint and returns the response after passing
 * it through validate(). Most methods run the call inside CoroutineLauncher.execute, while others
 * call the suspend API directly, and whether validate() runs inside the block or on its result
 * differs by method. Fixed query values such as the format version, sort orders and page sizes
 * come from the companion object, and the project, application and directory ids come from the
 * constructor. Three methods pass the validated DTO through TaldevexApiConverter, so they return
 * database-layer Ddo objects instead of DTOs. The only state the methods share is those ids and
 * the single API instance, and no method here depends on another having run first.
 */
package app.taldevex.api

import app.resources.CoroutineLauncher
import com.calnovo.api.webservice.api.TaldevexApi
import com.calnovo.api.webservice.mapper.TaldevexApiConverter
import com.calnovo.api.webservice.model.request.SignUpRequestDto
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
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.database_app.model.ddo.CategoryDdo
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo

/**
 * projectId, applicationId and directoryId are fixed for the instance. They are added to the
 * sign-up, country match, entitlement and newsstand requests, so one instance serves a single
 * project.
 */
class TaldevexApiRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private var projectId: Int,
    private var applicationId: Int,
    private var directoryId: Int
) : SearchRepository {

    /**
     * The API is read from the adapter once at construction. Every call on this instance uses that
     * same TaldevexApi.
     */
    private val taldevexApi: TaldevexApi = retrofitAdapter.newsstandService

    /**
     * The caller's body list is sent for the given item type and id, and validate() runs inside
     * the execute block before the resource list is returned.
     */
    override suspend fun addFollowedItem(
        itemType: Int,
        itemId: Long,
        body: List<GenericResourceRequestDto>
    ): List<GenericResourceDto> = CoroutineLauncher.execute {
        taldevexApi.addFollowedItem(
            itemType,
            itemId,
            body
        ).validate()
    }

    /**
     * Only id and query vary here; the story filter, start index FROM = 1, page size SIZE = 100
     * and format version 15 are the same on every call.
     */
    override suspend fun searchStories(
        id: Int,
        query: String
    ): List<SearchStoryDto> = CoroutineLauncher.execute {
        taldevexApi.searchStories(
            id,
            query,
            SEARCH_STORIES_FILTERING,
            FROM,
            SIZE,
            FORMAT_VERSION_TABLET
        ).validate()
    }

    @Throws(CalnovoException::class)
    override suspend fun checkMatchCountry(
        country: String
    ): List<UserPaymentProfileDto> = taldevexApi.checkMatchCountry(country, projectId).validate()

    /**
     * Called directly, without CoroutineLauncher.execute, and returns the validated list of issue
     * details.
     */
    override suspend fun deleteArchived(
        body: List<ArchiveIssueDto>
    ): List<IssueDetailsDto> = taldevexApi.deleteArchived(body).validate()

    /**
     * The API response is neither read nor validated; the block returns true once
     * deleteFollowedItem has returned.
     */
    override suspend fun deleteFollowedItem(
        itemType: Int,
        itemId: Long,
        body: List<String>
    ): Boolean = CoroutineLauncher.execute {
        taldevexApi.deleteFollowedItem(
            itemType,
            itemId,
            body
        )
        true
    }

    /**
     * validate() is applied to the result of execute rather than inside the block, and issueId is
     * passed last, after the fixed format version.
     */
    override suspend fun getPublicationDetails(
        publicationId: Int,
        sourceId: Int,
        issueFiltering: Int,
        country: String,
        languageCode: String,
        userAgent: String,
        issueId: String
    ): PublicationDetailsDto = CoroutineLauncher.execute {
        taldevexApi.getPublication(
            publicationId,
            sourceId,
            issueFiltering,
            country,
            languageCode,
            userAgent,
            FORMAT_VERSION_TABLET,
            issueId
        )
    }.validate()

    /**
     * Adds PLATFORM and the fixed format version; only the storefront id comes from the caller.
     */
    override suspend fun getStorefront(
        id: Int
    ): StorefrontDto = CoroutineLauncher.execute {
        taldevexApi.getStorefront(id, FORMAT_VERSION_TABLET, PLATFORM).validate()
    }

    /**
     * offset and limit are nullable and are forwarded exactly as given, null included.
     */
    override suspend fun getFollowedItems(
        itemType: Int,
        itemId: Long,
        offset: Int?,
        limit: Int?
    ): List<GenericResourceDto> = CoroutineLauncher.execute {
        taldevexApi.getFollowedItems(itemType, itemId, offset, limit).validate()
    }

    /**
     * The converter only receives a DTO after validate() has accepted it. A rejected response
     * never reaches TaldevexApiConverter.
     */
    override suspend fun getTaldevex(): List<NewsstandInfoDdo> =
        TaldevexApiConverter.transformNewsstandInfo(
            CoroutineLauncher.execute {
                // null is passed as the first argument, and the size is SIZE (100).
                taldevexApi.getTaldevex(null, projectId, SIZE)
            }.validate()
        )

    /**
     * Here validate() is applied after execute returns; language and endDatetime may be null and
     * are forwarded as they are.
     */
    override suspend fun getCompactList(
        parentId: Int,
        format: String,
        offset: Int,
        limit: Int,
        sort: String?,
        language: String?,
        endDatetime: Long?
    ): CompactListItemDto<List<CompactListItemDto<Any>>> = CoroutineLauncher.execute {
        // The API takes its arguments positionally, so sort is passed before limit even though the
        // method declares limit first. Keep this order in line with TaldevexApi.getCompactList.
        taldevexApi.getCompactList(
            parentId,
            format,
            offset,
            sort,
            limit,
            FORMAT_VERSION_TABLET,
            language,
            endDatetime
        )
    }.validate()

    /**
     * Sorting, the limit of 100 and the numeric filter are fixed; only offset and the filter
     * string vary per call.
     */
    override suspend fun getLibraryIssues(
        id: Int,
        libraryId: Long?,
        offset: Int,
        filter: String
    ): List<LibraryIssueItemDto> = CoroutineLauncher.execute {
        // A missing library id is sent as 0
        taldevexApi.getLibraryIssues(
            id,
            libraryId ?: 0L,
            offset,
            LIBRARY_LIST_SORTING,
            LIBRARY_LIST_LIMIT,
            filter,
            LIBRARY_LIST_FILTERING
        )
    }.validate()

    override suspend fun verifyEntitlement(
        entitlementId: Long?,
        udid: Int,
        currency: Int
    ): EntitlementVerificationDto? {
        // A null, zero or negative id returns null without any request. For example, entitlementId
        // = 0 gives null, while 42 goes on to userVerification.
        if (entitlementId == null || entitlementId <= 0L) return null

        // currency is passed before udid, the reverse of this method's parameter order; keep it
        // matched to the positional parameters of TaldevexApi.userVerification.
        return taldevexApi.userVerification(
            entitlementId,
            currency,
            udid,
            projectId
        ).validate()
    }

    /**
     * from and expand come from the caller, while ISSUE_LIST_SORTING and the format version are
     * fixed.
     */
    override suspend fun getIssueItems(
        publicationId: Int,
        languageCode: String,
        offset: Int,
        from: Int,
        expand: Int
    ): List<IssueItemDto> = CoroutineLauncher.execute {
        taldevexApi.getPublicationIssueList(
            publicationId,
            languageCode,
            offset,
            from,
            expand,
            ISSUE_LIST_SORTING,
            FORMAT_VERSION_TABLET
        ).validate()
    }

    override suspend fun signUp(
        secureRequested: Int,
        email: String,
        password: String,
        region: String?,
        receiveNotifications: Boolean
    ): SignUpResponseDto {
        // With a region, the let block builds the seven-argument SignUpRequestDto that carries it.
        // With region == null the let is skipped, and the elvis branch builds the six-argument
        // form without it. Both forms carry the instance's projectId, applicationId and
        // directoryId.
        val body = region?.let {
            SignUpRequestDto(
                projectId,
                applicationId,
                email,
                password,
                region,
                receiveNotifications,
                directoryId
            )
        } ?: SignUpRequestDto(
            projectId,
            applicationId,
            email,
            password,
            receiveNotifications,
            directoryId
        )
        // Called directly, without CoroutineLauncher.execute; secureRequested goes as its own
        // argument beside the body.
        return taldevexApi
            .signUp(
                secureRequested,
                body
            )
            .validate()
    }

    override suspend fun getIssueTocInformation(
        issueId: Int,
        titleId: Int,
        contentTypeId: Int
    ): List<IssueTocInformationDto> = CoroutineLauncher.execute {
        // The third argument is the literal 1 on every call, not a named constant.
        taldevexApi.getIssueTocInformationList(
            issueId,
            titleId,
            1,
            contentTypeId
        ).validate()
    }

    /**
     * sourceType is sent last, after the fixed format version.
     */
    override suspend fun getIssueDetails(
        contentId: Int,
        titleId: Int,
        channelId: Int,
        country: String,
        languageCode: String,
        userAgent: String,
        sourceType: String
    ): IssueDetailsDto = CoroutineLauncher.execute {
        taldevexApi.getIssue(
            contentId,
            titleId,
            channelId,
            country,
            languageCode,
            userAgent,
            FORMAT_VERSION_TABLET,
            sourceType
        ).validate()
    }

    /**
     * The raw response is validated after execute and then converted into CategoryDdo objects. The
     * request uses CATEGORY_SIZE_LIMIT = 100 and CATEGORY_SORTING.
     */
    override suspend fun getCategories(id: Int): List<CategoryDdo> =
        TaldevexApiConverter.transformCategories(
            CoroutineLauncher.execute {
                taldevexApi.getCategories(
                    id,
                    CATEGORY_SIZE_LIMIT,
                    CATEGORY_SORTING,
                    FORMAT_VERSION_TABLET
                )
            }.validate()
        )

    /**
     * LIST_ITEM (1) is inserted as the third argument, between productId and currency.
     */
    override suspend fun getProductDetails(
        productFiltering: Int,
        productId: Long,
        currency: String,
        type: String,
        country: String,
        languageCode: String
    ): ProductDetailsDto = taldevexApi.getProductPrice(
        productFiltering,
        productId,
        LIST_ITEM,
        currency,
        type,
        country,
        languageCode
    ).validate()

    /**
     * Returns the raw validated DTO. getCachedNewsstandInfo makes the same endpoint call with the
     * same arguments but converts the result to NewsstandInfoDdo.
     */
    override suspend fun getNewsstandInfo(
        country: String
    ): NewsstandInfoDto = taldevexApi.getNewsstandAssociatedCountry(
        projectId,
        country
    ).validate()

    /**
     * Runs directly without execute; platformFiltering and email are forwarded unchanged.
     */
    override suspend fun validateRegisteredEmail(
        platformFiltering: Int,
        email: String
    ): RemoteUserDto = taldevexApi.validateRegisteredEmail(
        platformFiltering,
        email
    ).validate()

    /**
     * Same request as getNewsstandInfo, but run inside CoroutineLauncher.execute, validated
     * afterwards and converted. Nothing in this method stores the result.
     */
    override suspend fun getCachedNewsstandInfo(
        country: String
    ): NewsstandInfoDdo = TaldevexApiConverter.transformNewsstandInfo(
        CoroutineLauncher.execute {
            taldevexApi.getNewsstandAssociatedCountry(projectId, country)
        }.validate()
    )

    /**
     * Mirrors deleteArchived: same body and return types, called directly and validated.
     */
    override suspend fun putArchived(
        body: List<ArchiveIssueDto>
    ): List<IssueDetailsDto> = taldevexApi.putArchived(body).validate()

    /**
     * SUBSCRIPTION_TYPE (3) is always the first argument, and all countries travel as one string.
     */
    override suspend fun getCountryRestrictions(
        subscriberStateId: Int,
        countries: String
    ): List<CountryRestrictionsDto> = CoroutineLauncher.execute {
        taldevexApi.getCountryRestrictions(
            SUBSCRIPTION_TYPE,
            subscriberStateId,
            countries
        ).validate()
    }

    override suspend fun searchPublications(
        id: Int,
        offset: Int,
        limit: Int,
        query: String?,
        country: String?,
        language: String?,
        entitlements: Int?
    ): List<SearchPublicationDto> = CoroutineLauncher.execute {
        // query is sent second, before offset and limit, unlike the parameter order here. Null
        // query, country, language or entitlements values are passed on unchanged.
        taldevexApi.searchPublications(
            id,
            query,
            offset,
            limit,
            PUBLICATION_SEARCH_SORTING,
            FORMAT_VERSION_TABLET,
            country,
            language,
            entitlements
        ).validate()
    }

    companion object {
        /**
         * Used by the search, storefront, publication, compact list, issue list, issue details and
         * category requests, so changing it changes the format version for all of them.
         */
        private const val FORMAT_VERSION_TABLET = 15
        private const val PLATFORM = "android"
        /**
         * The sort strings go to the API verbatim: PUBLICATION_SEARCH_SORTING for
         * searchPublications, CATEGORY_SORTING for getCategories, ISSUE_LIST_SORTING for
         * getIssueItems and LIBRARY_LIST_SORTING for getLibraryIssues.
         */
        private const val PUBLICATION_SEARCH_SORTING = "-relevance"
        private const val CATEGORY_SORTING = "+name"
        private const val ISSUE_LIST_SORTING = "-cover_date"
        private const val LIBRARY_LIST_SORTING = "-entitled_at"
        private const val SUBSCRIPTION_TYPE = 3
        private const val CATEGORY_SIZE_LIMIT = 100
        /**
         * SIZE serves as both the searchStories page size and the getTaldevex size.
         * CATEGORY_SIZE_LIMIT holds the same value but is separate, so each can be changed alone.
         */
        private const val SIZE = 100
        /**
         * FROM is read only by searchStories.
         */
        private const val FROM = 1
        private const val LIST_ITEM = 1
        /**
         * The keyword piece carries its own surrounding spaces, so the constant is exactly the
         * concatenated text.
         */
        private const val SEARCH_STORIES_FILTERING = "channel:tablet" + " AND " + "issue_status:1"
        /**
         * LIBRARY_LIST_FILTERING and LIBRARY_LIST_LIMIT are read only by getLibraryIssues.
         */
        private const val LIBRARY_LIST_FILTERING = 1
        private const val LIBRARY_LIST_LIMIT = 100
    }
}
