/*
 * Turns storefront and catalogue responses from the web service into the app's domain list
 * entities and view models. The main path starts at transform, which picks a converter by each
 * list's type. The converter keeps only the child items whose type fits and returns null when none
 * are left, so empty sections never reach the caller. Banner items go one step further: the first
 * event's targetResource chooses a builder, and each builder adds an entity only after its
 * required images and keys pass. The other public methods map flat issue, publication, newsstand
 * and article lists one to one, and they keep no state between calls.
 */
package com.calnovo.baseapplication.common.presentation.common.model.mapping

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calnovo.api.webservice.model.response.ArticleItemDto
import com.calnovo.api.webservice.model.response.CategoryIssueListResponseDto
import com.calnovo.api.webservice.model.response.CompactListItemDto
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.StorefrontDto
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CampaignIssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.CategoryBannerEntity
import com.calnovo.baseapplication.common.domain.model.DeepLinkBannerEntity
import com.calnovo.baseapplication.common.domain.model.IssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.NewsstandInfo
import com.calnovo.baseapplication.common.domain.model.ProductBannerEntity
import com.calnovo.baseapplication.common.domain.model.StaticBannerEntity
import com.calnovo.baseapplication.common.domain.model.StorefrontBanners
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.UrlBannerEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoIssueList
import com.calnovo.baseapplication.common.domain.model.CalnovoRecommendationsList
import com.calnovo.baseapplication.common.domain.model.CalnovoStoryList
import app.braintree.error.NewsstandView
import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.ui.story.model.Story

/**
 * Holds no mutable state, so one instance can convert any number of responses in any order.
 */
class TaldevexConverter {
    /**
     * Log tag used by both catch blocks that log errors.
     */
    private val TAG = TaldevexConverter::class.java.simpleName

    /**
     * Key read from a banner event's targetRequestParameters JSON to set a campaign code on
     * campaign and product banners.
     */
    private val KEY_CAMPAIGN_CODE = "campaign_code"

    /**
     * Returns an empty list for a null dto or null lists. Type names are compared without regard
     * to case, so "Banner" and "BANNER" both pick the banner converter.
     */
    fun transform(dto: StorefrontDto?): List<BaseListEntity> {
        val list = mutableListOf<BaseListEntity>()
        dto?.lists?.forEach {
            var listToAdd: BaseListEntity? = null
            // A type not matched below leaves listToAdd null, so that list is dropped without any
            // error.
            when {
                "banner".equals(
                    it.type,
                    ignoreCase = true
                ) -> listToAdd = convertListItemToBanner(it)
                "issue".equals(
                    it.type,
                    ignoreCase = true
                ) -> listToAdd = convertListItemToIssue(it)
                "article".equals(
                    it.type,
                    ignoreCase = true
                ) -> listToAdd = convertListItemToArticle(it)
                "publication".equals(
                    it.type,
                    ignoreCase = true
                ) -> listToAdd = convertListItemToPublication(it)
                "recommendation".equals(
                    it.type,
                    ignoreCase = true
                ) -> listToAdd = convertListItemToRecommendation(it)
            }
            // Each converter returns null when its list has no usable items, and this skips it.
            // The remaining entities keep the order of dto.lists.
            listToAdd?.let { list.add(it) }
        }
        return list
    }

    /**
     * Keeps input order and size, one IssueView per category entry.
     */
    fun transformCategoryIssueList(data: List<CategoryIssueListResponseDto>): List<IssueView> {
        return data.map { transformCategoryIssue(it) }
    }

    fun transformPublicationIssueList(data: List<IssueItemDto>): List<IssueView> {
        return data.map { transformPublicationIssue(it) }
    }

    /**
     * Builds the view from the category's latest issue, but puts the category's own name in the
     * fifth slot, where the other mappers put the publication or parent title.
     */
    private fun transformCategoryIssue(dto: CategoryIssueListResponseDto): IssueView {
        return IssueView(
            dto.latestIssue.id,
            dto.latestIssue.publicationId.toInt(),
            dto.latestIssue.name,
            dto.latestIssue.coverImage,
            dto.name,
            null,
            false)
    }

    /**
     * Reads dto.publication directly for the fifth argument, so every IssueItemDto passed here
     * needs its publication set.
     */
    private fun transformPublicationIssue(dto: IssueItemDto): IssueView {
        return IssueView(
            dto.id,
            dto.publicationId.toInt(),
            dto.name,
            dto.coverImage,
            dto.publication.name,
            null,
            false)
    }

    /**
     * Kotlin picks the private single-item overload below by argument type, so each NewsstandInfo
     * becomes one NewsstandView in the same order.
     */
    fun mapToView(newsstandInfoList: List<NewsstandInfo>): List<NewsstandView> =
            newsstandInfoList.map { mapToView(it) }

    /**
     * Copies the same nine fields, in the same order, as the private mapToView, so a view mapped
     * back gives an equal set of values.
     */
    fun mapToModel(newsstandView: NewsstandView): NewsstandInfo {
        return NewsstandInfo(newsstandView.id,
                newsstandView.projectId,
                newsstandView.type,
                newsstandView.name,
                newsstandView.internalName,
                newsstandView.catalogId,
                newsstandView.currencyCode,
                newsstandView.localeCode,
                newsstandView.languageCode)
    }

    private fun mapToView(newsstandInfo: NewsstandInfo): NewsstandView {
        return NewsstandView(newsstandInfo.id,
                newsstandInfo.projectId,
                newsstandInfo.type,
                newsstandInfo.name,
                newsstandInfo.internalName,
                newsstandInfo.catalogId,
                newsstandInfo.currencyCode,
                newsstandInfo.localeCode,
                newsstandInfo.languageCode)
    }

    /**
     * Returns a StorefrontBanners only when at least one child produced a banner. A list whose
     * children all fail validation is dropped from the storefront.
     */
    private fun convertListItemToBanner(dto: CompactListItemDto<List<CompactListItemDto<*>>>?): BaseListEntity? {
        val banners = getBannersFromList(dto?.items)
        return if (banners.isNotEmpty()) StorefrontBanners(banners) else null
    }

    /**
     * Children whose type is not "banner" are ignored. The try block wraps each item on its own,
     * so an exception on one banner, such as from the !! on a null event list, logs and skips that
     * item only.
     */
    private fun getBannersFromList(list: List<CompactListItemDto<*>>?): List<BaseBanner> {
        val bannerList = mutableListOf<BaseBanner>()
        list?.forEach {
            try {
                // With events [{targetResource: "product"}], the first event chooses
                // addProductBanner. Later events are never read, and an unknown targetResource
                // adds nothing.
                if ("banner".equals(it.type, ignoreCase = true)) {
                    //An empty event list means a static banner
                    if (it.events?.size!! > 0) {
                        when (it.events!![0].targetResource) {
                            "deep_link" -> addDeepLinkBanner(
                                    bannerList, it)
                            "external_url" -> addUrlBanner(
                                    bannerList, it)
                            "product" -> addProductBanner(
                                    bannerList, it)
                            "category" -> addCategoryBanner(
                                    bannerList, it)
                            "compact_list" -> {
                                // Both branches handle the same compact_list target. The campaign
                                // banner is chosen only when the first event's parameters mention
                                // the campaign key.
                                if (isCampaignIssueBanner(it)) {
                                    addCampaignIssueBanner(bannerList, it)
                                } else {
                                    addIssueListBanner(bannerList, it)
                                }
                            }
                        }
                    } else {
                        addStaticBanner(bannerList, it)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error while parsing banner", e)
            }
        }
        return bannerList
    }

    /**
     * Checks the raw parameter string with contains, as a substring, without parsing it. Any text
     * with "campaign_code" in it counts, even where it is not a JSON key.
     */
    private fun isCampaignIssueBanner(itemDto: CompactListItemDto<*>): Boolean {
        if (itemDto.events?.size!! > 0) {
            if (itemDto.events!!.get(0).targetRequestParameters != null) {
                return itemDto.events!!.get(0).targetRequestParameters!!.contains(KEY_CAMPAIGN_CODE)
            }
        }
        return false
    }

    /**
     * Needs all three images, a title and a first-event targetKey, otherwise nothing is added. The
     * parameters here have already passed the substring test in isCampaignIssueBanner.
     */
    private fun addCampaignIssueBanner(bannerList: MutableList<BaseBanner>, it: CompactListItemDto<*>) {
        if (areImagesValid(it) && it.title != null && it.events?.get(0)?.targetKey != null) {
            val bannerEntity = CampaignIssueListBannerEntity()
            fillBannerEntityWithItemBannerImages(it, bannerEntity)
            bannerEntity.title = it.title
            bannerEntity.actionId = it.events!![0].targetKey
            bannerEntity.targetResource = it.events!![0].targetResource
            // Parses the parameters as a string-to-string JSON object. Malformed JSON throws, and
            // the per-item catch in getBannersFromList handles it, so the banner is not added.
            val gson = GsonBuilder().create()
            val type = object : TypeToken<Map<String, String>>() {}.type
            val mapTargetRequestParams: Map<String, String> =
                    gson.fromJson(it.events!![0].targetRequestParameters, type)
            // For {"campaign_code":"SPRING"} this sets campaignCode to "SPRING". With no such key
            // it stays null.
            bannerEntity.campaignCode = mapTargetRequestParams[KEY_CAMPAIGN_CODE]
            bannerList.add(bannerEntity)
        }
    }

    /**
     * Same checks as the campaign banner, but no parameters are parsed. targetKey becomes the
     * actionId that identifies the issue list.
     */
    private fun addIssueListBanner(bannerList: MutableList<BaseBanner>, it: CompactListItemDto<*>) {
        if (areImagesValid(it) && it.title != null && it.events?.get(0)?.targetKey != null) {
            val compactListBannerEntity = IssueListBannerEntity()
            fillBannerEntityWithItemBannerImages(it, compactListBannerEntity)
            compactListBannerEntity.title = it.title
            compactListBannerEntity.actionId = it.events!![0].targetKey
            compactListBannerEntity.targetResource = it.events!![0].targetResource
            bannerList.add(compactListBannerEntity)
        }
    }

    /**
     * Needs a title and targetKey like the issue-list banners. The targetKey is stored as the
     * actionId of the category to open.
     */
    private fun addCategoryBanner(bannerList: MutableList<BaseBanner>, it: CompactListItemDto<*>) {
        if (areImagesValid(it) && it.title != null && it.events?.get(0)?.targetKey != null) {
            val bannerEntity = CategoryBannerEntity()
            fillBannerEntityWithItemBannerImages(it, bannerEntity)
            bannerEntity.title = it.title
            bannerEntity.actionId = it.events!![0].targetKey
            bannerEntity.targetResource = it.events!![0].targetResource
            bannerList.add(bannerEntity)
        }
    }

    /**
     * Unlike the other builders, no title is needed. A null targetResource or targetKey is stored
     * as "", and the null checks before it rule out the targetKey case.
     */
    private fun addProductBanner(bannerList: MutableList<BaseBanner>, it: CompactListItemDto<*>?) {
        if (areImagesValid(it) && it?.events?.get(0)?.targetKey != null) {
            val bannerEntity = ProductBannerEntity()
            fillBannerEntityWithItemBannerImages(it, bannerEntity)
            bannerEntity.targetResource = it.events!![0].targetResource ?: ""
            bannerEntity.targetKey = it.events!![0].targetKey ?: ""
            // The campaign the product is offered under (its free trial), from the request parameters as a campaign banner's.
            bannerEntity.campaignCode = it.events!![0].targetRequestParameters?.let { params ->
                GsonBuilder().create().fromJson<Map<String, String>>(params, object : TypeToken<Map<String, String>>() {}.type)[KEY_CAMPAIGN_CODE]
            }
            // Reached only after the image and targetKey checks above. A null parameter string
            // leaves campaignCode null without parsing.
            bannerList.add(bannerEntity)
        }
    }

    /**
     * The first event's targetKey is stored as the external URL to open. No title is needed.
     */
    private fun addUrlBanner(bannerList: MutableList<BaseBanner>, it: CompactListItemDto<*>) {
        if (areImagesValid(it) && it.events?.get(0)?.targetKey != null) {
            val bannerEntity = UrlBannerEntity()
            fillBannerEntityWithItemBannerImages(it, bannerEntity)
            bannerEntity.openExternalUrl = it.events!![0].targetKey
            bannerEntity.targetResource = it.events!![0].targetResource
            bannerList.add(bannerEntity)
        }
    }

    private fun addDeepLinkBanner(bannerList: MutableList<BaseBanner>, it: CompactListItemDto<*>) {
        // Reading only the first event matches the dispatch in getBannersFromList, which chose
        // this builder from that same event.
        val compactListEventDto: CompactListItemDto.CompactListEventDto? = it.events?.get(0)

        if (areImagesValid(it) && compactListEventDto?.targetKey != null) {
            // The resource and key go into the constructor instead of into properties. A null
            // resource becomes "", and the key is already known to be non-null.
            val bannerEntity = DeepLinkBannerEntity(compactListEventDto.targetResource ?: "",
                    compactListEventDto.targetKey ?: "")
            fillBannerEntityWithItemBannerImages(it, bannerEntity)
            bannerList.add(bannerEntity)
        }
    }

    /**
     * Reached when the event list is empty. It needs only the three images, since there is no
     * action to carry.
     */
    private fun addStaticBanner(bannerList: MutableList<BaseBanner>, it: CompactListItemDto<*>) {
        if (areImagesValid(it)) {
            val bannerEntity = StaticBannerEntity()
            fillBannerEntityWithItemBannerImages(it, bannerEntity)
            bannerList.add(bannerEntity)
        }
    }

    /**
     * Shared by every banner builder for the id, type and the three device-specific images. The
     * item id is widened with toLong to fit the banner's id field.
     */
    private fun fillBannerEntityWithItemBannerImages(it: CompactListItemDto<*>, banner: BaseBanner) {
        banner.id = it.id.toLong()
        banner.type = it.type
        banner.imageMobile = it.meta?.imageMobile
        banner.imageTabletLandscape = it.meta?.imageTabletLandscape
        banner.imageTabletPortrait = it.meta?.imageTabletPortrait
    }

    /**
     * Returns false for a null item or null meta. Images for all three layouts are required, so a
     * banner with only a mobile image is dropped.
     */
    private fun areImagesValid(it: CompactListItemDto<*>?): Boolean {
        val meta = it?.meta ?: return false
        return meta.imageMobile != null && meta.imageTabletLandscape != null &&
                meta.imageTabletPortrait != null
    }

    /**
     * Only children of type "article" become stories. The -1 id applies only when the list's id is
     * null, because an empty story list returns null before it.
     */
    private fun convertListItemToArticle(list: CompactListItemDto<List<CompactListItemDto<*>>>?): BaseListEntity? {
        val stories = getStoriesFromList(list?.items)
        return if (stories.isNotEmpty()) {
            CalnovoStoryList(stories).apply {
                id = list?.id ?: -1
                code = list?.code
                name = list?.title
                type = list?.type
            }
        } else null
    }

    /**
     * Builds the issue list from children of type "issue". A list with none is dropped, and code,
     * name and type are copied from the parent list.
     */
    private fun convertListItemToIssue(list: CompactListItemDto<List<CompactListItemDto<*>>>?): BaseListEntity? {
        val issues = getIssuesFromList(list?.items)
        return if (issues.isNotEmpty()) CalnovoIssueList(issues).apply {
            id = list?.id ?: -1
            code = list?.code
            name = list?.title
            type = list?.type
        } else null
    }

    /**
     * Publication lists produce the same CalnovoIssueList type as issue lists. What differs is how
     * each child fills the IssueView fields in getPublicationsFromList.
     */
    private fun convertListItemToPublication(list: CompactListItemDto<List<CompactListItemDto<*>>>?): BaseListEntity? {
        val issues = getPublicationsFromList(list?.items)
        return if (issues.isNotEmpty()) CalnovoIssueList(issues).apply {
            id = list?.id ?: -1
            code = list?.code
            name = list?.title
            type = list?.type
        } else null
    }

    /**
     * Recommendations use the publication item rules, but they are wrapped in
     * CalnovoRecommendationsList, which keeps them apart from ordinary publication lists.
     */
    private fun convertListItemToRecommendation(list: CompactListItemDto<List<CompactListItemDto<*>>>?): BaseListEntity? {
        val issues = getPublicationsFromList(list?.items)
        return if (issues.isNotEmpty()) CalnovoRecommendationsList(issues).apply {
            id = list?.id ?: -1
            code = list?.code
            name = list?.title
            type = list?.type
        } else null
    }

    /**
     * Each issue child maps id, parentId, title, image and parentTitle straight into IssueView,
     * with no followed-item id.
     */
    private fun getIssuesFromList(list: List<CompactListItemDto<*>>?): List<IssueView> {
        val issues = mutableListOf<IssueView>()
        list?.forEach {
            if ("issue".equals(it.type, ignoreCase = true)) {
                issues.add(IssueView(it.id,
                        it.parentId,
                        it.title,
                        it.image,
                        it.parentTitle,
                        null,
                        false))
            }
        }
        return issues
    }

    /**
     * For publications, actionObjectId fills the first slot, or -1 when it is missing. The item's
     * own id goes where issue lists put parentId, and subtitle and title trade places compared
     * with issues.
     */
    private fun getPublicationsFromList(list: List<CompactListItemDto<*>>?): List<IssueView> {
        val issues = mutableListOf<IssueView>()
        list?.forEach {
            if ("publication".equals(it.type, ignoreCase = true)) {
                // The try block covers each item on its own, so a child whose conversion throws is
                // left out and the remaining children are still processed.
                try {
                    val issue = IssueView(it.actionObjectId?.toInt() ?: -1,
                            it.id,
                            it.subtitle,
                            it.image,
                            it.title,
                            null,
                            false)
                    issues.add(issue)
                } catch (e: Exception) {
                    "Exception: $e"
                }
            }
        }
        return issues
    }

    /**
     * Null text fields become "" and a missing reading time becomes 0. The root of an article item
     * is its publication and the parent is its issue.
     */
    private fun getStoriesFromList(list: List<CompactListItemDto<*>>?): List<StoryEntity> {
        val stories = mutableListOf<StoryEntity>()
        list?.forEach {
            if ("article".equals(it.type, ignoreCase = true)) {
                stories.add(
                        StoryEntity().apply {
                            id = it.id
                            issueId = it.parentId
                            publicationId = it.rootId
                            publication = it.rootTitle ?: ""
                            section = it.subtitle ?: ""
                            thumbnail = it.image ?: ""
                            title = it.title ?: ""
                            issue = it.parentTitle ?: ""
                            excerpt = it.meta?.excerpt ?: ""
                            readingTime = it.meta?.readingTime ?: 0
                        })
            }
        }
        return stories
    }

    /**
     * Unlike the storefront path, one list can mix issues, publications and recommendations, and
     * items of any other type are skipped. The capacity is set to the input size, which is an
     * upper bound on the result.
     */
    fun transformCompactIssueList(list: List<CompactListItemDto<*>>?): List<IssueView> {
        val size = list?.size ?: 0
        val issues = ArrayList<IssueView>(size)
        list?.forEach {
            when {
                "issue".equals(it.type, ignoreCase = true) -> {
                    val issue = IssueView(it.id,
                            it.parentId,
                            it.title,
                            it.image,
                            it.parentTitle,
                            it.meta?.followedItemId,
                            false)
                    issues.add(issue)
                }
                "publication".equals(it.type, ignoreCase = true) -> {
                    // Publications carry meta.followedItemId, while recommendations below always
                    // pass null for it.
                    val issue = IssueView(it.actionObjectId?.toInt() ?: -1,
                            it.id,
                            it.subtitle,
                            it.image,
                            it.title,
                            it.meta?.followedItemId,
                            false)
                    issues.add(issue)
                }
                "recommendation".equals(it.type, ignoreCase = true) -> {
                    val issue = IssueView(it.actionObjectId?.toInt() ?: -1,
                            it.id,
                            it.subtitle,
                            it.image,
                            it.title,
                            null,
                            false)
                    issues.add(issue)
                }
            }
        }
        return issues
    }

    /**
     * Destructuring uses the first seventeen components of ArticleItemDto and skips the sixteenth.
     * A NullPointerException stops the loop but keeps the stories already added, so a failing
     * third article returns the first two.
     */
    fun transformFeaturedArticlesList(articles: List<ArticleItemDto>): List<Story> {
        var stories: MutableList<Story> = ArrayList()
        try {
            for ((id, title, subtitle, image, rootTitle, relatedIssue, sectionName, author, category,
                    publicationKey, meta, pageCount, wordCount, score, timestamp, _, url) in articles) {
                // The section view is built only when relatedIssue is present. It has an empty
                // cover image, because the related issue supplies none.
                var section: IssueView? = null
                if (relatedIssue != null) {
                    section = IssueView(
                            relatedIssue.issueId,
                            relatedIssue.publicationId,
                            relatedIssue.issueName,
                            "",
                            relatedIssue.publicationName,
                            null,
                            false
                    )
                }
                // Text fields default to "" and numbers to 0 when null. The excerpt and reading
                // time come from meta, with "" and 0 when meta is missing.
                val article = Story(
                        id,
                        title,
                        subtitle,
                        image ?: "",
                        if (meta == null) "" else meta.excerpt ?: "",
                        rootTitle,
                        section,
                        sectionName ?: "",
                        author ?: "",
                        category ?: "",
                        publicationKey ?: 0,
                        if (meta != null) meta.readingTime else 0,
                        pageCount,
                        wordCount,
                        score,
                        timestamp ?: 0,
                        storyUrl = url
                )
                stories.add(article)
            }
        } catch (e: NullPointerException) {
            // Logs and returns the stories collected so far, instead of throwing to the caller.
            Log.e(this.TAG, e.localizedMessage, e)
        }
        return stories
    }
}
