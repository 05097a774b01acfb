/*
 * Declares the Retrofit calls for newsstand catalogue, search, library, followed-item,
 * registration, entitlement archive and country-restriction data. Each suspend function becomes
 * one HTTP request: @Path arguments fill the URL template, @Query arguments are appended, and
 * @Body arguments are serialized by the configured converter. Paths that start with a slash are
 * resolved from the host root, while the one followed-items path without a slash is resolved
 * against the base URL's own path. Nearly every result is decoded into a ZenithResponseDto
 * wrapper; the exceptions are the V3 followed-items call and the followed-item delete, which
 * returns the raw Response. The interface keeps no state, so callers pass any ids on each call.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.request.SignUpRequestDto
import com.calnovo.api.webservice.model.response.ArchiveIssueDto
import com.calnovo.api.webservice.model.response.CategoryDto
import com.calnovo.api.webservice.model.response.CompactListItemDto
import com.calnovo.api.webservice.model.response.CountryRestrictionsDto
import com.calnovo.api.webservice.model.response.EntitlementVerificationDto
import com.calnovo.api.webservice.model.response.GenericMetadataDto
import com.calnovo.api.webservice.model.response.GenericResourceDto
import com.calnovo.api.webservice.model.response.GenericResourceRequestDto
import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.IssueTocInformationDto
import com.calnovo.api.webservice.model.response.LibraryIssueItemDto
import com.calnovo.api.webservice.model.response.NewsstandInfoDto
import com.calnovo.api.webservice.model.response.ProductDetailsDto
import com.calnovo.api.webservice.model.response.ProjectConfigurationDto
import com.calnovo.api.webservice.model.response.PublicationDetailsDto
import com.calnovo.api.webservice.model.response.RemoteUserDto
import com.calnovo.api.webservice.model.response.SearchPublicationDto
import com.calnovo.api.webservice.model.response.SearchStoryDto
import com.calnovo.api.webservice.model.response.SignUpResponseDto
import com.calnovo.api.webservice.model.response.StorefrontDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.common.data.webservice.model.ZenithV3ResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The methods are suspend, so Retrofit runs the request and resumes with the decoded body; for
 * calls that return a body type, a non-2xx status is thrown as an HttpException.
 */
interface TaldevexApi {

    /**
     * A null locale drops the locale parameter, so only project_id and limit are sent.
     */
    @GET("/newsstand/v2/taldevex")
    suspend fun getTaldevex(
        @Query("locale") locale: String?,
        @Query("project_id") projectId: Int,
        @Query("limit") limit: Int
    ): ZenithResponseDto<List<NewsstandInfoDto>>

    /**
     * Both values go into the path, so the country string is percent-encoded as one path segment
     * rather than sent as a query value.
     */
    @GET("/newsstand/v2/projects/{project_id}/taldevex/{country}")
    suspend fun getNewsstandAssociatedCountry(
        @Path("project_id") projectId: Int,
        @Path("country") country: String
    ): ZenithResponseDto<NewsstandInfoDto>

    /**
     * Same endpoint as getTaldevex, but filtered by country, and its result is decoded as
     * payment profiles instead of newsstand info.
     */
    @GET("/newsstand/v2/taldevex")
    suspend fun checkMatchCountry(
        @Query("country") country: String,
        @Query("project_id") projectId: Int,
    ): ZenithResponseDto<List<UserPaymentProfileDto>>

    /**
     * All three arguments are non-null, so the id, content_rating_max and platform are always
     * sent.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/views/storefront")
    suspend fun getStorefront(
        @Path("newsstand_id") newsstandId: Int,
        @Query("content_rating_max") contentRatingMax: Int,
        @Query("platform") platform: String
    ): ZenithResponseDto<StorefrontDto>

    /**
     * A null campaign code, sort or userId leaves it out of the query. The nested generic return type has
     * to match the JSON shape the converter decodes into.
     */
    @GET("/newsstand/v2/compact_lists")
    suspend fun getCompactList(
        @Query("newsstand_id") newsstandId: Int,
        @Query("code") code: String,
        @Query("page") page: Int,
        @Query("campaign_code") campaignCode: String?,
        @Query("limit") itemsPerPage: Int,
        @Query("content_rating_max") contentRatingMax: Int,
        @Query("sort") sort: String?,
        @Query("user_id") userId: Long?
    ): ZenithResponseDto<CompactListItemDto<List<CompactListItemDto<Any>>>>

    /**
     * Only the project id is needed here, placed in the path, with no newsstand id.
     */
    @GET("/newsstand/v2/taldevex/projects/{project_id}/configuration")
    suspend fun getProjectConfiguration(
        @Path("project_id") projectId: Int
    ): ZenithResponseDto<ProjectConfigurationDto>

    /**
     * Uses the same query set as getIssue, and as getProductPrice apart from content rating; every
     * value is non-null, so each parameter is always present in the URL.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/publications/{publication_id}")
    suspend fun getPublication(
        @Path("newsstand_id") newsstandId: Int,
        @Path("publication_id") publicationId: Int,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("display_currency") currencyDisplayable: String,
        @Query("content_rating_max") contentRatingMax: Int,
        @Query("campaign_code") campaignCode: String
    ): ZenithResponseDto<PublicationDetailsDto>

    /**
     * Same query parameters as getPublication; only the path segment and the decoded type differ.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/issues/{issue_id}")
    suspend fun getIssue(
        @Path("newsstand_id") newsstandId: Int,
        @Path("issue_id") issueId: Int,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("display_currency") currencyDisplayable: String,
        @Query("content_rating_max") contentRatingMax: Int,
        @Query("campaign_code") campaignCode: String
    ): ZenithResponseDto<IssueDetailsDto>

    /**
     * productId is a Long here while the other catalogue ids are Int, so it is the one path id
     * that allows values beyond the Int range.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/products/{product_id}")
    suspend fun getProductPrice(
        @Path("newsstand_id") newsstandId: Int,
        @Path("product_id") productId: Long,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("display_currency") currencyDisplayable: String,
        @Query("campaign_code") campaignCode: String,
    ): ZenithResponseDto<ProductDetailsDto>

    /**
     * A null userId omits user_id, while the issue, publication and project ids are always sent.
     */
    @GET("/newsstand/v2/verification")
    suspend fun userVerification(
        @Query("user_id") userId: Long?,
        @Query("issue_id") issueId: Int,
        @Query("publication_id") publicationId: Int,
        @Query("project_id") projectId: Int
    ): ZenithResponseDto<EntitlementVerificationDto>

    /**
     * Callers may leave out sort; Kotlin fills in the default null before Retrofit sees the call,
     * and Retrofit then drops the sort parameter.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/issues/{issue_id}/toc")
    suspend fun getIssueTocInformationList(
        @Path("newsstand_id") newsstandId: Int,
        @Path("issue_id") issueId: Int,
        @Query("page") page: Int,
        @Query("limit") itemsPerPage: Int,
        @Query("sort") sort: String? = null
    ): ZenithResponseDto<List<IssueTocInformationDto>>

    /**
     * The path has no leading slash, so it is appended to the base URL's path instead of replacing
     * it; the V3 wrapper takes the item list and GenericMetadataDto as separate type arguments.
     */
    @GET("user-data/v3/followed-items")
    suspend fun getFollowedItemsV3(
        @Query("user_id") userId: Long,
        @Query("resource_type") resourceType: Int,
        @Query("page") page: Int,
        @Query("limit") itemsPerPage: Int
    ): ZenithV3ResponseDto<List<GenericResourceDto>, GenericMetadataDto>

    /**
     * Either filter may be null and each null one is omitted, so passing both as null sends the
     * request with neither filter.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/users/{user_id}/followed-items")
    suspend fun getFollowedItems(
        @Path("newsstand_id") newsstandId: Int,
        @Path("user_id") userId: Long,
        @Query("resource_type") resourceType: Int?,
        @Query("resource_id") resourceId: Int?,
    ): ZenithResponseDto<List<GenericResourceDto>>

    /**
     * Takes a list so several items can be added in one request; the response decodes as a list of
     * GenericResourceDto.
     */
    @POST("/newsstand/v2/taldevex/{newsstand_id}/users/{user_id}/followed-items")
    suspend fun addFollowedItem(
        @Path("newsstand_id") newsstandId: Int,
        @Path("user_id") userId: Long,
        @Body followedItem: List<GenericResourceRequestDto>
    ): ZenithResponseDto<List<GenericResourceDto>>

    @HTTP(method = "DELETE", path = "/newsstand/v2/taldevex/{newsstand_id}/users/{user_id}/followed-items", hasBody = true)
    suspend fun deleteFollowedItem(
        @Path("newsstand_id") newsstandId: Int,
        @Path("user_id") userId: Long,
        @Body followedItemId: List<String>
    ): Response<Any>

    /**
     * A null query, campaign code, language code or category id drops that parameter.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/search/publications")
    suspend fun searchPublications(
        @Path("newsstand_id") newsstandId: Int,
        @Query("q") query: String?,
        @Query("page") page: Int,
        @Query("limit") itemsPerPage: Int,
        @Query("sort") sort: String,
        @Query("content_rating_max") contentRatingMax: Int,
        @Query("campaign_code") campaignCode: String?,
        @Query("language_code") languageCode: String?,
        @Query("category_id") categoryId: Int?
    ): ZenithResponseDto<List<SearchPublicationDto>>

    /**
     * Unlike searchPublications, the query and filter query are non-null, so q and fq are always
     * sent.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/search/stories")
    suspend fun searchStories(
        @Path("newsstand_id") newsstandId: Int,
        @Query("q") query: String,
        @Query("fq") filterQuery: String,
        @Query("page") page: Int,
        @Query("limit") itemsPerPage: Int,
        @Query("content_rating_max") contentRatingMax: Int,
    ): ZenithResponseDto<List<SearchStoryDto>>

    /**
     * limit, sort and content_rating_max are all required, and no page parameter is sent.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/categories")
    suspend fun getCategories(
        @Path("newsstand_id") newsstandId: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("content_rating_max") contentRatingMax: Int
    ): ZenithResponseDto<List<CategoryDto>>

    /**
     * publicationId is a String here and is percent-encoded into the path; publicationOnlyValue is
     * sent under the classification key.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/publications/{publication_id}/issues")
    suspend fun getPublicationIssueList(
        @Path("newsstand_id") newsstandId: Int,
        @Path("publication_id") publicationId: String,
        @Query("classification") publicationOnlyValue: Int,
        @Query("page") page: Int,
        @Query("limit") itemsPerPage: Int,
        @Query("sort") sort: String,
        @Query("content_rating_max") contentRatingMax: Int,
    ): ZenithResponseDto<List<IssueItemDto>>

    /**
     * fromDate is passed as a ready-made String, so its format is whatever the caller builds.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/users/{user_id}/library_issues")
    suspend fun getLibraryIssues(
        @Path("newsstand_id") newsstandId: Int,
        @Path("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("limit") itemsPerPage: Int,
        @Query("from_date") fromDate: String,
        @Query("catalog_publication_filter") catalogPublicationFilter: Int
    ): ZenithResponseDto<List<LibraryIssueItemDto>>

    /**
     * The email goes in as a path segment, so Retrofit percent-encodes characters such as a slash
     * before the request is built.
     */
    @GET("/newsstand/v2/taldevex/{newsstand_id}/user_registrations/{user_email}")
    suspend fun validateRegisteredEmail(
        @Path("newsstand_id") newsstandId: Int,
        @Path("user_email") userEmail: String
    ): ZenithResponseDto<RemoteUserDto>

    /**
     * The request object is serialized as the body by the configured converter.
     */
    @POST("/newsstand/v2/taldevex/{newsstand_id}/user_registrations")
    suspend fun signUp(
        @Path("newsstand_id") newsstandId: Int,
        @Body signUpRequest: SignUpRequestDto
    ): ZenithResponseDto<SignUpResponseDto>

    // Archive endpoints
    @PUT("/newsstand/v2/entitlement/archive")
    suspend fun putArchived(
        @Body archiveIssue: List<ArchiveIssueDto>
    ): ZenithResponseDto<List<IssueDetailsDto>>

    @HTTP(method = "DELETE", path = "/newsstand/v2/entitlement/archive", hasBody = true)
    suspend fun deleteArchived(
        @Body deleteArchiveIssue: List<ArchiveIssueDto>
    ): ZenithResponseDto<List<IssueDetailsDto>>

    /**
     * The path names no newsstand; object type, object id and country code all go in the query,
     * and none may be null.
     */
    @GET("/newsstand/v2/taldevex/country_restrictions")
    suspend fun getCountryRestrictions(
        @Query("object_type") objectType: Int,
        @Query("object_id") objectId: Int,
        @Query("country_code") countryCode: String
    ): ZenithResponseDto<List<CountryRestrictionsDto>>
}
