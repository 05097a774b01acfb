/*
 * Converts web-service issue and publication responses into the issue detail view, and turns a
 * subscription view back into a subscription request object. The public detail mapping first
 * builds a base view from the issue alone, picking one price. It then fills in publication fields,
 * subscription views, the issue count, the latest issue, sibling issues and categories on that
 * same object. Prices pass through PriceMapper in both directions. The distribution platform read
 * from ConfigurationRepository decides which issue price is kept. Product views and product
 * objects are copied field by field, converting the id between Int and Long.
 */
package app.entitlements.mapper

import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.api.webservice.model.response.ProductDto
import com.calnovo.api.webservice.model.response.PublicationDetailsDto
import com.calnovo.api.webservice.model.response.PublicationIssueDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.mapper.toPriceDdo
import com.calnovo.baseapplication.common.domain.mapper.toPriceView
import com.calnovo.baseapplication.common.domain.mapper.toSubscriptionView
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import app.presentation.model.IssueDetailView
import app.core.base.common.presentation.issue.model.IssueView
import app.base.main.common.presentation.issue.model.ProductView
import app.presentation.model.SubscriptionView
import app.data.repository.ConfigurationRepository
import app.domain.mapper.PriceMapper
import app.domain.mapper.SubscriptionMapper
import app.product.model.ProductTypeMapper
import app.resources.util.StringUtils2

/**
 * The three collaborators are the class's only state and are used only inside the mapping methods.
 */
class IssueMapperImpl(
    private val priceMapper: PriceMapper,
    private val configurationRepository: ConfigurationRepository,
    private val subscriptionMapper: SubscriptionMapper
) : EntitlementMapper {

    /**
     * Suspending because the base mapping it calls is a suspend function.
     */
    override suspend fun mapToIssueDetailView(
        issueDetailsDto: IssueDetailsDto,
        publicationDetailsDto: PublicationDetailsDto
    ): IssueDetailView {

        // Everything below mutates the view returned by the base mapping, so it relies on
        // issueDescription and price already being set there.
        return mapToIssueDetailView(issueDetailsDto).also {
            it.publicationId = publicationDetailsDto.publicationId
            it.publicationName = publicationDetailsDto.name
            // Fall back to the publication description when the issue has none or only the placeholder
            it.issueDescription = if (!StringUtils2.isEmpty(it.issueDescription) && it.issueDescription != ISSUE_DETAIL_PLACEHOLDER) {
                it.issueDescription
            } else {
                publicationDetailsDto.description
            }
            // Only the names of the country and locale objects are kept.
            it.country = publicationDetailsDto.country.name
            it.language = publicationDetailsDto.locale.name
            it.frequency = publicationDetailsDto.frequency
            it.publisher = publicationDetailsDto.publisher.name

            // Subscription responses go through the subscription mapper first and are then turned
            // into views one by one.
            it.subscriptionViews = subscriptionMapper
                .mapToSubscriptionDdos(publicationDetailsDto.subscriptionDtos)
                .map { subscriptionDdo -> subscriptionDdo.toSubscriptionView() }

            // Null when no subscription is flagged as default; if several are flagged, the first
            // in list order wins.
            it.defaultSubscriptionView = it.subscriptionViews.find { sub -> sub.defaultProduct }
            // Coupon amount for issue-count coupons, otherwise the default subscription's credits
            it.numIssues = it.price?.let { price ->
                when {
                    // With no price, or when the matching branch yields null, the outer elvis
                    // gives 0. For example, a type 3 coupon with amountOne 5 gives 5, and the same
                    // coupon with a null amountOne gives 0.
                    price.coupon != null && price.coupon?.type == COUPON_TYPE_ISSUE_COUNT -> price.coupon?.amountOne?.toInt()
                    else -> it.defaultSubscriptionView?.product?.credits ?: 0
                }
            } ?: 0
            // The latest issue's id, name and cover are copied as they are, even when it is the
            // issue being shown.
            it.latestIssueId = publicationDetailsDto.latestIssue.id
            it.latestIssueName = publicationDetailsDto.latestIssue.name
            it.latestIssueCover = publicationDetailsDto.latestIssue.coverImage

            val specialIssueList = mutableListOf<IssueView>()
            val recentIssueList = mutableListOf<IssueView>()
            // The shown issue is excluded by id. Each other issue is routed by classification, and
            // one whose classification is neither 0 nor 1 lands in neither list.
            publicationDetailsDto.issues
                .filter { publicationIssueDto -> publicationIssueDto.id != issueDetailsDto.id }
                .forEach { publicationIssueDto ->
                    val issue = mapToIssueView(publicationIssueDto, publicationDetailsDto)
                    when (publicationIssueDto.classification) {
                        CLASSIFICATION_ALL_ISSUE -> recentIssueList.add(issue)
                        CLASSIFICATION_SPECIAL_ISSUE -> specialIssueList.add(issue)
                    }
                }
            it.specialIssueList = specialIssueList
            it.recentIssueList = recentIssueList

            // Categories are rebuilt as domain entities from id, name and image.
            it.categories = publicationDetailsDto.categories.map { categoryDto ->
                CategoryEntity(categoryDto.id, categoryDto.name, categoryDto.image)
            }
        }
    }

    /**
     * Only one price is sent back, built from the view's single price via its PriceDdo form.
     */
    override fun mapToSubscriptionDto(subscriptionView: SubscriptionView) = SubscriptionDto().apply {
        this.productId = subscriptionView.productId
        this.product = mapToProductDto(subscriptionView.product)
        this.prices = listOf(priceMapper.mapToPriceDto(subscriptionView.price.toPriceDdo()))
        this.isAllowFreeTrial = subscriptionView.isAllowFreeTrial
        this.promotionType = subscriptionView.promotionType()
    }

    /**
     * Price is the first converted price whose distributionPlatform equals the configured one, or
     * null when there are no prices or none matches. The platform is read again for each price
     * checked until a match is found.
     */
    private suspend fun mapToIssueDetailView(issueDetailsDto: IssueDetailsDto) = IssueDetailView(
        issueId = issueDetailsDto.id,
        issueName = issueDetailsDto.name,
        coverImage = issueDetailsDto.coverImage,
        type = issueDetailsDto.type,
        issueLegacyId = issueDetailsDto.legacyIssueId,
        productView = mapToProductView(issueDetailsDto.productDto),
        price = issueDetailsDto.priceDtos.map { priceMapper.mapToPriceDdo(it).toPriceView() }
            .takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.distributionPlatform == configurationRepository.getDistributionPlatform() },
        issueDescription = issueDetailsDto.description)

    /**
     * Publication id and name come from the publication, not from the issue entry.
     */
    private fun mapToIssueView(
        issueDto: PublicationIssueDto,
        publicationDto: PublicationDetailsDto
    ) = IssueView(
        issueId = issueDto.id,
        publicationId = publicationDto.publicationId,
        issueName = issueDto.name,
        coverImage = issueDto.coverImage,
        publicationName = publicationDto.name)

    /**
     * The product type string is resolved through ProductTypeMapper, and the id is converted with
     * toInt.
     */
    private fun mapToProductView(productDto: ProductDto) = ProductView().apply {
        this.id = productDto.id.toInt()
        this.description = productDto.description
        this.code = productDto.code
        this.type = ProductTypeMapper.getProductTypeFromString(productDto.type)
        this.name = productDto.name
        this.publicationId = productDto.publicationId
        this.issueId = productDto.issueId
        this.status = productDto.status
        this.availabilityDate = productDto.availabilityDate
        this.credits = productDto.credits
    }

    /**
     * Reverse of mapToProductView: the id is widened with toLong and the product type is written
     * back as its value.
     */
    private fun mapToProductDto(productDto: ProductView) = ProductDto().apply {
        this.id = productDto.id.toLong()
        this.description = productDto.description
        this.code = productDto.code
        this.type = productDto.type.value
        this.name = productDto.name
        this.publicationId = productDto.publicationId
        this.issueId = productDto.issueId
        this.status = productDto.status
        this.availabilityDate = productDto.availabilityDate
        this.credits = productDto.credits
    }

    /**
     * The classification codes route sibling issues into the recent or special lists, and the
     * coupon type marks coupons whose amount is an issue count.
     */
    private companion object {
        const val CLASSIFICATION_ALL_ISSUE = 0
        const val CLASSIFICATION_SPECIAL_ISSUE = 1
        const val COUPON_TYPE_ISSUE_COUNT = 3
    }
}
