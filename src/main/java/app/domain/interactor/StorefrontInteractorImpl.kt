/*
 * Builds the storefront list shown to the user and filters its banners by login state.
 * getStorefront reads the current newsstand from the database and fetches that newsstand's
 * storefront from the search API. When configuration allows, it adds a recommendations list at
 * position 1 and, for logged users, a followed-publications list at position 2. The converter
 * turns the assembled DTO into entities, and filterAvailableBanners removes purchase and sign-up
 * banners for logged users. The two tracking methods pass click events unchanged to the analytics
 * tracker.
 */
package app.domain.interactor

import android.util.SparseArray

import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.response.CompactListItemDto
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.PublicationDto
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.DeepLinkBannerEntity
import com.calnovo.baseapplication.common.domain.model.ProductBannerEntity
import com.calnovo.baseapplication.common.domain.model.StorefrontBanners
import com.calnovo.baseapplication.common.presentation.common.model.mapping.TaldevexConverter
import app.taldevex.api.SearchRepository
import app.recommendations.RecommendationsRepository
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.database.repository.NewsstandsDatabaseRepository

/**
 * Holds no mutable state of its own, so each call reads the newsstand, login state and
 * configuration again from the injected repositories.
 */
class StorefrontInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val recommendationsRepository: RecommendationsRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val resourcesRepository: ResourcesRepository,
    private val configurationRepository: ConfigurationRepository,
    private val taldevexConverter: TaldevexConverter
) : StorefrontInteractor {

    /**
     * Insertion order matters: recommendations go in first at index 1, so the followed list placed
     * at index 2 lands right after them when both are on. Example: lists [A, B, C] becomes [A,
     * Reco, B, C], then [A, Reco, Followed, B, C]. If lists is null, both insertions are skipped
     * but the storefront is still converted.
     */
    override suspend fun getStorefront(): List<BaseListEntity> {
        val currentNewsstand = taldevexDatabaseRepository.getCurrentNewsstand()
        val storefrontDto = taldevexApiRepository.getStorefront(currentNewsstand.id)
        if (configurationRepository.isRecommendationsEnabled()) {
            val recommendationsCompactList = getRecommendations()
            val compactListItem = transformRecommendationsToCompactListDto(recommendationsCompactList)
            // The recommendations list is added even when no issues came back, so it can appear
            // with an empty items list.
            storefrontDto.lists?.add(1, compactListItem)
        }
        // Login is checked here per call, and filterAvailableBanners checks it again on its own.
        if (configurationRepository.isFollowedPublicationsEnabled() && userManagerRepository.isUserLogged()) {
            // The type, code and title returned by the API are overwritten, so the converter
            // treats it as a publication list with a localized title.
            val followedPublications = getFollowedPublicationList().apply {
                type = "publication"
                code = "followed_publications"
                title = resourcesRepository.getString(R.string.storefront_favorites_issues)
            }
            // Inserted at index 2, or appended when fewer than two lists are present.
            storefrontDto.lists?.let { it.add(minOf(2, it.size), followedPublications) }
            return filterAvailableBanners(taldevexConverter.transform(storefrontDto))
        }
        return filterAvailableBanners(taldevexConverter.transform(storefrontDto))
    }

    /**
     * Both click trackers pass the category and parameters straight to trackClick and differ only
     * by name.
     */
    override fun trackOnViewAllClicked(category: Int, trackParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(category, trackParams)
    }

    override fun trackOnFavoritesClicked(category: Int, trackParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(category, trackParams)
    }

    /**
     * Wraps recommended issues in one compact list with id 0 and the recommendations code. Each
     * issue becomes an item that opens its publication.
     */
    private fun transformRecommendationsToCompactListDto(recommendationsCompactList: List<IssueItemDto>): CompactListItemDto<List<CompactListItemDto<*>>> {
        val issuesList = mutableListOf<CompactListItemDto<*>>()
        val compactListItem = CompactListItemDto<List<CompactListItemDto<*>>>().apply {
            code = RECOMMENDATIONS_CODE
            title = resourcesRepository.getString(R.string.storefront_recommended_issues)
            id = 0
            type = "recommendation"
        }
        recommendationsCompactList.forEach {
            val itemDto = CompactListItemDto<IssueItemDto>().apply {
                action = "view_publication"
                image = it.coverImage
                type = "publication"
                title = it.publication.name
                subtitle = it.name
                // The item id is the publication id, while the issue's own id is carried as a
                // string in actionObjectId.
                setId(Integer.valueOf(it.publicationId))
                actionObjectId = it.id.toString()
            }
            issuesList.add(itemDto)
        }
        compactListItem.items = issuesList
        return compactListItem
    }

    /**
     * Requests the first page of up to 25 followed publications for the current user in the
     * current newsstand. The result is cast to the nested list type that getStorefront inserts.
     */
    private suspend fun getFollowedPublicationList(): CompactListItemDto<List<CompactListItemDto<*>>> {
        val currentNewsstand = taldevexDatabaseRepository.getCurrentNewsstand()
        val newsstandId: Int = currentNewsstand.id
        return taldevexApiRepository.getCompactList(
            newsstandId = newsstandId,
            code = FOLLOWED_PUBLICATIONS,
            page = 1,
            limit = 25,
            userId = userManagerRepository.getUserId()
        ) as CompactListItemDto<List<CompactListItemDto<*>>>
    }

    /**
     * Asks for the first page of 25 issues with a fixed recommendation scenario.
     */
    private suspend fun getRecommendations(): List<IssueItemDto> =
        recommendationsRepository.fetchRecommendations(
            count = 25,
            page = 1,
            scenarioId = "A_MAIN_RECO"
        ).map {
            // Maps each recommendation into the issue DTO shape used by
            // transformRecommendationsToCompactListDto. Only the publication name is carried
            // inside PublicationDto.
            IssueItemDto(
                id = it.id,
                name = it.name,
                coverImage = it.coverImage,
                publicationId = it.publicationId,
                publication = PublicationDto(name = it.publicationName)
            )
        }

    // Logged users don't get purchase banners or sign-up deep link banners
    private fun filterAvailableBanners(entityList: List<BaseListEntity>): List<BaseListEntity> {
        // A new list is built, so the input list is left unchanged.
        val filteredList = mutableListOf<BaseListEntity>()
        if (userManagerRepository.isUserLogged()) {
            // Banner groups are rebuilt with only the allowed banners. Other entities pass through
            // in their original order.
            entityList.forEach { baseListEntity ->
                when (baseListEntity) {
                    is StorefrontBanners -> baseListEntity.banners?.let { banners ->
                        val filteredBanners = banners.filter { baseBanner ->
                            bannerIsAvailableForLoggedUser(baseBanner)
                        }
                        // A banner group left empty after filtering is dropped entirely. A group
                        // whose banners are null is dropped as well.
                        if (filteredBanners.isNotEmpty()) {
                            filteredList.add(StorefrontBanners(filteredBanners))
                        }
                    }
                    else -> filteredList.add(baseListEntity)
                }
            }
        } else {
            // Logged-out users see every entity, including purchase and sign-up banners.
            filteredList.addAll(entityList)
        }
        return filteredList
    }

    /**
     * Example: a ProductBannerEntity gives false, a DeepLinkBannerEntity targeting "/signUp/x"
     * gives false, and any other banner gives true.
     */
    private fun bannerIsAvailableForLoggedUser(baseBanner: BaseBanner): Boolean {
        val isPurchasableIssueBanner = baseBanner is ProductBannerEntity
        val isAuthenticationBanner = isAuthenticationDeepLinkBanner(baseBanner)
        return !isPurchasableIssueBanner && !isAuthenticationBanner
    }

    /**
     * Matching is by case-sensitive prefix, which is why the three spellings are listed
     * separately. A target such as "/SIGNUP" would not match.
     */
    private fun isAuthenticationDeepLinkBanner(baseBanner: BaseBanner) =
        baseBanner is DeepLinkBannerEntity && (baseBanner.targetKey.startsWith("/signup")
                || baseBanner.targetKey.startsWith("/signUp")
                || baseBanner.targetKey.startsWith("/fhSignUp"))

    companion object {
        // Code assigned to the recommendations list that getStorefront adds.
        private const val RECOMMENDATIONS_CODE = "storefront_list_09"
        private const val FOLLOWED_PUBLICATIONS = "followed_publications"
    }
}
