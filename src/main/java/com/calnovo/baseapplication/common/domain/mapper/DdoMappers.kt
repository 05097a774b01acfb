/*
 * Converts data between stored local models, web-service response objects and presentation models,
 * using stateless Kotlin extension functions that can be called in any order. Most conversions
 * come in pairs, one for each direction, and both sides pass constructor arguments by position in
 * the same order, so reordering a model's parameters can silently swap same-typed values without a
 * compile error. Nested objects go through the matching function for the inner type: a price
 * converts its coupon, a subscription converts its product and price, and an issue detail converts
 * its subscriptions, categories and issue lists. Nullable inner objects use safe calls, so an
 * absent one stays null, and lists are mapped element by element, so an empty list gives an empty
 * list. The remaining one-way functions copy web-service library and configuration responses into
 * local models, and turn database issues, payment info and payment profiles into library items,
 * request forms and views.
 */
package com.calnovo.baseapplication.common.domain.mapper

import app.base.data.local.model.BundlePurchaseDdo
import app.base.data.local.model.IssueDdo
import app.base.data.local.model.IssueDetailDdo
import app.base.data.local.model.IssuePurchaseDdo
import app.domain.ddo.PriceDdo
import app.base.data.local.model.ProductDdo
import app.base.data.local.model.ProductPurchaseDdo
import app.base.data.local.model.SubscriptionDdo
import app.base.data.local.model.SubscriptionPurchaseDdo
import app.base.data.local.model.UserPaymentProfile
import app.base.main.common.presentation.issue.model.BundlePurchaseView
import app.presentation.model.FreeTrialProductPrice
import app.presentation.model.IssueDetailView
import app.base.main.common.presentation.issue.model.IssuePurchaseView
import app.core.base.common.presentation.issue.model.IssueView
import app.base.main.common.presentation.issue.model.ProductPurchase
import app.base.main.common.presentation.issue.model.ProductView
import app.base.main.common.presentation.issue.model.SubscriptionPurchaseView
import app.presentation.model.SubscriptionView
import app.library.model.IssueItem
import app.base.main.common.presentation.library.model.access.AccessTypeDefault
import app.base.main.common.presentation.library.model.access.AccessTypeTwo
import app.braintree.error.PaymentInfo
import app.braintree.error.PaymentProfileView
import com.calnovo.api.webservice.model.PaymentInfoForm
import com.calnovo.api.webservice.model.response.ConfigurationCountryDto
import com.calnovo.api.webservice.model.response.ConfigurationCurrencyDto
import com.calnovo.api.webservice.model.response.LibraryIssueItemCheckoutDto
import com.calnovo.api.webservice.model.response.LibraryIssueItemDto
import com.calnovo.api.webservice.model.response.LibraryIssueItemEntitlementDto
import com.calnovo.api.webservice.model.response.LibraryIssueItemPublicationDto
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.baseapplication.common.domain.model.Language
import com.calnovo.baseapplication.common.domain.model.NewsstandInfo
import com.calnovo.database_app.model.ddo.CategoryDdo
import com.calnovo.database_app.model.ddo.ConfigurationCountryDdo
import com.calnovo.database_app.model.ddo.ConfigurationCurrencyDdo
import com.calnovo.database_app.model.ddo.IssueDatabaseDdo
import com.calnovo.database_app.model.ddo.LanguageDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemCheckoutDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemEntitlementDdo
import com.calnovo.database_app.model.ddo.LibraryIssueItemPublicationDdo
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo

// PriceDdo
fun PriceDdo.toPriceView() = FreeTrialProductPrice(
    id,
    publicationId,
    productId,
    productType,
    defaultProduct,
    regularPrice,
    displayPrice,
    priceText,
    hasVat,
    isFree,
    taxInclusiveDisplayPrice,
    displayPriceAfterCoupon,
    taxInclusiveDisplayPriceAfterCoupon,
    currencyCode,
    distributionPlatform,
    taxRate,
    coupon?.toCouponView(),
    sku
)

/**
 * Reverse of toPriceView with the same eighteen arguments in the same order, so a price converted
 * one way and back carries equal field values; a null coupon stays null instead of building an
 * empty coupon.
 */
fun FreeTrialProductPrice.toPriceDdo() = PriceDdo(
    id,
    publicationId,
    productId,
    productType,
    defaultProduct,
    regularPrice,
    displayPrice,
    priceText,
    hasVat,
    isFree,
    taxInclusiveDisplayPrice,
    displayPriceAfterCoupon,
    taxInclusiveDisplayPriceAfterCoupon,
    currencyCode,
    distributionPlatform,
    taxRate,
    coupon?.toCouponDdo(),
    sku
)

// CouponDdo
fun PriceDdo.CouponDdo.toCouponView() = FreeTrialProductPrice.CouponView(
    id,
    campaignId,
    name,
    campaignCode,
    type,
    amountOne,
    amountTwo,
    priceCurrency
)

/**
 * Reverse of toCouponView, copying all eight coupon fields by position; it is also used by
 * toBundlePurchaseDdo, so bundle coupons and price coupons are stored in the same form.
 */
fun FreeTrialProductPrice.CouponView.toCouponDdo() = PriceDdo.CouponDdo(
    id,
    campaignId,
    name,
    campaignCode,
    type,
    amountOne,
    amountTwo,
    priceCurrency
)

// SubscriptionDdo
fun SubscriptionDdo.toSubscriptionView() = SubscriptionView(
    productId,
    defaultProduct,
    isAllowFreeTrial,
    product.toProductView(),
    price.toPriceView(),
    isSelected,
    freeTrialPeriod,
    subscriptionPeriod,
    subscriptionDuration,
    introductoryPrice,
    introductoryOfferPeriod,
    introductoryOfferDuration,
    isRecurrentPaymentOffer,
    discountPrice,
    priceText,
    discountPriceText,
    hasVat
)

/**
 * Product and price are converted with plain calls rather than safe calls, so this conversion
 * always builds both nested models, each through its own reverse mapper; the remaining fields,
 * including isSelected and the offer-period values, are copied unchanged.
 */
fun SubscriptionView.toSubscriptionDdo() = SubscriptionDdo(
    productId,
    defaultProduct,
    isAllowFreeTrial,
    product.toProductDdo(),
    price.toPriceDdo(),
    isSelected,
    freeTrialPeriod,
    subscriptionPeriod,
    subscriptionDuration,
    introductoryPrice,
    introductoryOfferPeriod,
    introductoryOfferDuration,
    isRecurrentPaymentOffer,
    discountPrice,
    priceText,
    discountPriceText,
    hasVat
)

// ProductDdo
fun ProductDdo.toProductView() = ProductView(
    id,
    code,
    type,
    rpp,
    name,
    rppCurrencyCode,
    description,
    publicationId,
    issueId,
    status,
    availabilityDate,
    createdAt,
    modifiedAt,
    termAmount,
    termUnits,
    credits
)

/**
 * Reverse of toProductView; the sixteen fields are copied one to one with no defaults or
 * conversions, so the two product models must keep the same parameter order.
 */
fun ProductView.toProductDdo() = ProductDdo(
    id,
    code,
    type,
    rpp,
    name,
    rppCurrencyCode,
    description,
    publicationId,
    issueId,
    status,
    availabilityDate,
    createdAt,
    modifiedAt,
    termAmount,
    termUnits,
    credits
)

// NewsstandInfoDdo
fun NewsstandInfo.toDdo() = NewsstandInfoDdo(
    id,
    projectId,
    type,
    name,
    internalName,
    catalogId,
    currencyCode,
    localeCode,
    languageCode
)

/**
 * The five text fields go through orEmpty, so a stored null becomes an empty string, while id,
 * projectId, type and catalogId pass through as they are. NewsstandInfo.toDdo copies fields
 * unchanged, so a null name stored, read back and stored again becomes an empty string.
 */
fun NewsstandInfoDdo.toNewsstandInfo() = NewsstandInfo(
    id,
    projectId,
    type,
    name.orEmpty(),
    internalName.orEmpty(),
    catalogId,
    currencyCode.orEmpty(),
    localeCode.orEmpty(),
    languageCode.orEmpty()
)

// ConfigurationCountryDto
fun ConfigurationCountryDto.toDdo() = ConfigurationCountryDdo(
    countryCode
)

// ConfigurationCurrencyDto
fun ConfigurationCurrencyDto.toDdo() = ConfigurationCurrencyDdo(
    countryCode,
    currencyCode
)

// LibraryIssueItemDto
fun LibraryIssueItemDto.toLibraryIssueItemDdo() = LibraryIssueItemDdo(
    id,
    name,
    coverImage,
    coverDate,
    publishDate,
    legacyIssueId,
    preview,
    hasXml,
    hasPdf,
    binding,
    status,
    isAllow,
    accessType,
    addedAt,
    publication?.toDdo(),
    entitlement?.toDdo(),
    checkout?.toDdo()
)

// LibraryIssueItemPublicationDto
fun LibraryIssueItemPublicationDto.toDdo() = LibraryIssueItemPublicationDdo(
    id, name, allowXml, allowPdf
)

// LibraryIssueItemEntitlementDto
fun LibraryIssueItemEntitlementDto.toDdo() = LibraryIssueItemEntitlementDdo(
    id, status, archived, archivedAt
)

// LibraryIssueItemCheckoutDto
fun LibraryIssueItemCheckoutDto.toDdo() = LibraryIssueItemCheckoutDdo(
    id, isCheckedOut, archived, archivedAt
)

// IssueDetailDdo
fun IssueDetailDdo.toIssueDetailView() =
    IssueDetailView(
        issueName,
        publicationId,
        publicationName,
        issueDescription,
        coverImage,
        country,
        language,
        frequency,
        publisher,
        shareUrl,
        subscriptionViews.map { it.toSubscriptionView() },
        defaultSubscription?.toSubscriptionView(),
        numIssues,
        price?.toPriceView(),
        product?.toProductView(),
        latestIssueId,
        latestIssueCover,
        latestIssueName,
        type,
        isPaymentCountryRestricted,
        categories.map { it.toCategoryEntity() },
        isCheckout,
        issueId,
        issueLegacyId,
        specialIssues.map { it.toIssue() },
        recentIssues.map { it.toIssue() }
    )

/**
 * The view's property names differ from the detail model's (defaultSubscriptionView, productView,
 * specialIssueList, recentIssueList), but each still fills the same position that
 * toIssueDetailView reads from. For example, a view with two subscriptions, no default
 * subscription and an empty recent-issue list gives two converted subscriptions, a null default
 * and an empty list.
 */
fun IssueDetailView.toIssueDetailDdo() = IssueDetailDdo(
    issueName,
    publicationId,
    publicationName,
    issueDescription,
    coverImage,
    country,
    language,
    frequency,
    publisher,
    shareUrl,
    subscriptionViews.map { it.toSubscriptionDdo() },
    defaultSubscriptionView?.toSubscriptionDdo(),
    numIssues,
    price?.toPriceDdo(),
    productView?.toProductDdo(),
    latestIssueId,
    latestIssueCover,
    latestIssueName,
    type,
    isPaymentCountryRestricted,
    categories.map { it.toCategoryDdo() },
    isCheckout,
    issueId,
    issueLegacyId,
    specialIssueList.map { it.toIssueDdo() },
    recentIssueList.map { it.toIssueDdo() }
)

// CategoryEntity
fun CategoryEntity.toCategoryDdo(): CategoryDdo =
    CategoryDdo(
        id,
        name,
        image
    )

/**
 * Reverse of toCategoryDdo; id, name and image are copied in the same order, and this is the
 * function toIssueDetailView applies to each stored category.
 */
fun CategoryDdo.toCategoryEntity(): CategoryEntity =
    CategoryEntity(
        id,
        name,
        image
    )

// Issue
fun IssueDdo.toIssue() =
    IssueView(
        issueId,
        publicationId,
        issueName,
        coverImage,
        publicationName,
        followItemId,
        isSelected
    )

/**
 * Copies isSelected along with the identifying fields, so a selection made on an issue in the view
 * survives being stored and read back through toIssue.
 */
fun IssueView.toIssueDdo() =
    IssueDdo(
        issueId,
        publicationId,
        issueName,
        coverImage,
        publicationName,
        followItemId,
        isSelected
    )

// LanguageDdo
fun LanguageDdo.toLanguage() =
    Language(
        code
    )

// ProductPurchaseDdo
fun ProductPurchaseDdo.toProductPurchaseView() =
    ProductPurchase(
        type,
        productId,
        issueId,
        issueLegacyId,
        publicationId,
        publicationName,
        price?.toPriceView(),
        issuePurchaseDdo?.toIssuePurchaseView(),
        subscriptionPurchaseDdo?.toSubscriptionPurchaseView(),
        bundlePurchaseDdo?.toBundlePurchaseView()
    )

/**
 * The view's purchaseType fills the first position, which toProductPurchaseView fills from type,
 * so that field keeps its value across a round trip. Each of the three nested purchase parts is
 * converted on its own and may be null, so a purchase can carry any mix of them.
 */
fun ProductPurchase.toDdo() =
    ProductPurchaseDdo(
        purchaseType,
        productId,
        issueId,
        issueLegacyId,
        publicationId,
        publicationName,
        price?.toPriceDdo(),
        issuePurchaseView?.toIssuePurchaseDdo(),
        subscriptionPurchaseView?.toSubscriptionPurchaseDdo(),
        bundlePurchaseView?.toBundlePurchaseDdo()
    )

// BundlePurchaseDdo
fun BundlePurchaseDdo.toBundlePurchaseView(): BundlePurchaseView =
    BundlePurchaseView(
        couponDdo?.toCouponView(),
        isFreeTrial
    )

/**
 * Only the coupon and the free-trial flag are stored; a missing coupon gives a null coupon rather
 * than a failure.
 */
fun BundlePurchaseView.toBundlePurchaseDdo(): BundlePurchaseDdo =
    BundlePurchaseDdo(
        coupon?.toCouponDdo(),
        isFreeTrial
    )

// SubscriptionPurchaseDdo
fun SubscriptionPurchaseDdo.toSubscriptionPurchaseView(): SubscriptionPurchaseView =
    SubscriptionPurchaseView(
        subscription.toSubscriptionView(),
        numberOfIssues,
        latestIssueId,
        latestIssueCover,
        latestIssueName,
        frequency,
        campaignCode
    )

/**
 * The subscription is converted with a plain call, so this always goes through toSubscriptionDdo
 * and therefore also converts that subscription's product and price.
 */
fun SubscriptionPurchaseView.toSubscriptionPurchaseDdo(): SubscriptionPurchaseDdo =
    SubscriptionPurchaseDdo(
        subscriptionView.toSubscriptionDdo(),
        numberOfIssues,
        latestIssueId,
        latestIssueCover,
        latestIssueName,
        frequency,
        campaignCode
    )

// IssuePurchaseDdo
fun IssuePurchaseDdo.toIssuePurchaseView(): IssuePurchaseView =
    IssuePurchaseView(
        coverImage,
        issueName
    )

/**
 * Only the cover image and issue name are kept for an issue purchase; identifiers travel on the
 * enclosing ProductPurchase instead.
 */
fun IssuePurchaseView.toIssuePurchaseDdo(): IssuePurchaseDdo =
    IssuePurchaseDdo(
        coverImage,
        issueName
    )

// IssueItem
fun IssueDatabaseDdo.toIssueItem() =
    IssueItem(
        id,
        issueId,
        publicationId,
        issueLegacyId,
        name,
        publicationName,
        coverImage,
        publishDate,
        entitledAt,
        isHasPdf,
        isHasXml,
        isAllowPdf,
        isAllowXml,
        isExpired,
        if (accessType == 2) {
            // Only an access type equal to 2 selects AccessTypeTwo.
            AccessTypeTwo
        } else {
            // Any other value, such as 1 or 3, falls back to AccessTypeDefault. The two arguments
            // after this branch are the fixed values 0L and 0f, so no field of the database row
            // feeds them.
            AccessTypeDefault
        },
        0L,
        0f,
        isRightToLeft,
        isArchived
    )

// PaymentInfoForm
fun PaymentInfo.toPaymentInfoForm() =
    PaymentInfoForm(
        firstName,
        lastName,
        address,
        postalCode,
        countryCode,
        cardNumber,
        cvv,
        zipCode,
        state,
        paypalEmail,
        city,
        expirationMonth,
        expirationYear
    )

// UserPaymentProfile
fun UserPaymentProfile.toUserPaymentProfileView() = PaymentProfileView(
    id, userId, email, firstName, lastName, address, city, postalCode, countryCode, provinceCode,
    paymentHandler, type, provider, last4, projectId, version, createdAt, lastUsedAt, cardHolderName,
    expirationMonth, expirationYear, emailPaypal, paymentMethodNonce, paymentBin
)
