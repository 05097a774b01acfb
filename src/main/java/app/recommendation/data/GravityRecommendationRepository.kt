/*
 * Implements RecommendationsRepository on top of a GravityClient: one method fetches a page of
 * recommendations and maps them to RecommendationItemDto, and the others report user actions as
 * GravityEvent objects. The client is created and configured once in init and is shared by every
 * call. Fetching builds a recommendation context from the scenario, count, page and user data from
 * UserManagerRepository, sends it with the user and cookie ids, and turns the returned items into
 * DTOs. Each track method goes through buildEvent to fill the common fields, then attaches its own
 * name-value pairs keyed by EventParameter and hands the event to sendEvent.
 */
package app.recommendation.data

import android.util.Log
import com.gravityrd.receng.web.webshop.jsondto.GravityEvent
import com.gravityrd.receng.web.webshop.jsondto.GravityItem
import com.gravityrd.receng.web.webshop.jsondto.GravityNameValue
import com.gravityrd.recengclient.webshop.GravityClient
import com.gravityrd.recengclient.webshop.GravityRecommendationContextBuilder
import com.calnovo.common.domain.exception.CalnovoErrorType
import app.user.repository.UserManagerRepository
import app.recommendations.RecommendationsRepository
import app.recommendation.model.RecommendationItemDto
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * Class that manages all the communications to the Gravity service.
 * */
class GravityRecommendationRepository(
    private val userManager: UserManagerRepository,
    private val remoteUrl: String
) : RecommendationsRepository {
    /**
     * Declared nullable but assigned in init, so it is set once construction finishes; every call
     * reaches it through ?. and would do nothing if it were null.
     */
    private var gravityClient: GravityClient? = null

    /**
     * Configures the client used for all the requests.
     * */
    init {
        // Configures the single client used by both fetchRecommendations and sendEvent with the
        // service URL passed to the constructor and the account credentials.
        gravityClient = GravityClient().apply {
            setRemoteUrl(remoteUrl)
            setUserName("YOUR_GRAVITY_USER_NAME")
            setPassword("YOUR_GRAVITY_PASSWORD")
        }
    }

    /**
     * Fetches the recommendations.
     * If the user is not logged in, the recommendations are requested as an anonymous user.
     * @param count the number of recommendations
     * @param page the page to request
     * @param scenarioId identification of the recommendations
     * @param currentItemId optional item the recommendations relate to
     * */
    override suspend fun fetchRecommendations(
        count: Int,
        page: Int,
        scenarioId: String,
        currentItemId: Int?
    ): List<RecommendationItemDto> {
        // These are the result names requested for each item; mapItems later reads latestIssueId,
        // subtitle and imageUrl back from each item's name values.
        val resultName =
            listOf(
                "itemId",
                "subtitle",
                "latestIssueId",
                "title",
                "imageUrl"
            )

        // The builder constructor takes scenarioId and count, and everything else is added as
        // name-value pairs, with page, country and newsstand id coming from the arguments and from
        // userManager.
        val gravityRecommendationContextBuilder =
            GravityRecommendationContextBuilder(scenarioId, count)
                .addNameValue(
                    "type",
                    "recommendation"
                )
                .addNameValue("mode", getMode())
                .addNameValue("page", page.toString())
                .addNameValue("countryCode", userManager.getUserCountry())
                .addNameValue(
                    "newsstandId",
                    userManager.getNewsstandId().toString()
                )
                .addResultNameValues(resultName)
        // currentItemId is added only when it is supplied, so a null leaves that key out of the
        // request.
        currentItemId?.let { itemId ->
            gravityRecommendationContextBuilder.addNameValue("currentItemId", itemId.toString())
        }
        val gravityRecommendationContext = gravityRecommendationContextBuilder.build()
        val arrayRecommendation: Array<GravityItem>? =
            try {
                // A logged-out user is sent as a null user id together with the cookie id.
                val userId =
                    if (userManager.isUserLogged()) {
                        userManager.getUserId().toString()
                    } else {
                        null
                    }
                val gravityRecommendation =
                    gravityClient?.getItemRecommendation(
                        userId,
                        userManager.getCookieId(),
                        gravityRecommendationContext
                    )
                // A null client or a null response yields null here, which ends up as an empty
                // list below.
                gravityRecommendation?.items
            } catch (th: Exception) {
                Log.e(LogTag.getTag(), th.message.toString())


                // UnknownHostException becomes NetworkError and any other exception becomes
                // InternalError, and both are thrown to the caller; an SSLHandshakeException only
                // prints its stack trace and falls through to null, so the caller gets an empty
                // list.
                when (th) {
                    is UnknownHostException -> throw CalnovoErrorType.NetworkError(th.localizedMessage)
                    is SSLHandshakeException -> th.printStackTrace()
                    else -> throw CalnovoErrorType.InternalError(th.localizedMessage)
                }
                null
            }
        // Covers the null from a failed or absent response as well as a response with zero items.
        if (arrayRecommendation.isNullOrEmpty()) {
            return ArrayList()
        }
        // Mapping runs outside the try, so any exception it throws reaches the caller without
        // being converted to a CalnovoErrorType.
        return arrayRecommendation.mapItems()
    }

    /**
     * Always returns PROD, which is sent as the mode name value of every recommendation request.
     */
    private fun getMode(): String = GRAVITY_MODE_PROD

    /**
     * Fills the fields shared by every tracked event; unlike fetchRecommendations, it reads the
     * user id from userManager whether or not the user is logged in.
     */
    private fun buildEvent(
        type: EventType,
        itemId: Int?
    ) =
        GravityEvent().apply {
            eventType = type.name
            cookieId = userManager.getCookieId()
            userId = userManager.getUserId().toString()
            // Stores Unix time in whole seconds, truncated by integer division, so 5_250 ms gives
            // 5.
            time = (System.currentTimeMillis() / 1000).toInt()
            // Events without an item, such as SHOW_RECOMMENDATION, leave itemId unset.
            itemId?.let {
                this.itemId = itemId.toString()
            }
        }

    /**
     * Reads each field by scanning the item's name values with first, which throws
     * NoSuchElementException when a name is missing; latestIssueId must also parse as an Int, or
     * toInt throws NumberFormatException. publicationId and publicationName come from the item's
     * own itemId and title properties.
     */
    private fun Array<GravityItem>.mapItems(): MutableList<RecommendationItemDto> {
        val list = mutableListOf<RecommendationItemDto>()
        this.forEach {
            list.add(
                RecommendationItemDto(
                    id =
                    it.nameValues.first { dto -> dto.name == "latestIssueId" }.value.toInt(),
                    name = it.nameValues.first { dto -> dto.name == "subtitle" }.value,
                    publicationId = it.itemId,
                    coverImage = it.nameValues.first { dto -> dto.name == "imageUrl" }.value,
                    publicationName = it.title
                )
            )
        }
        return list
    }

    /**
     * Sends a one-event array; only SSLHandshakeException is caught and printed, and any other
     * exception from addEvents propagates to the caller of the track method.
     */
    private fun sendEvent(event: GravityEvent) {
        try {
            gravityClient?.addEvents(
                arrayOf(event),
                true
            )
        } catch (exception: SSLHandshakeException) {
            exception.printStackTrace()
        }
    }

    /**
     * When the user clicks on recommendation it's called this method.
     * */
    override suspend fun trackRecClickEvent(
        scenarioId: String?,
        itemId: Int,
        recommendationId: Int?
    ) {
        val event = buildEvent(EventType.REC_CLICK, itemId)
        // The array always has two slots, so a null recommendationId or scenarioId leaves a null
        // entry in place rather than shortening the array.
        event.nameValues =
            arrayOf(
                recommendationId?.let {
                    GravityNameValue(EventParameter.RECOMMENDATION_ID.value, recommendationId.toString())
                },
                scenarioId?.let {
                    GravityNameValue(EventParameter.SCENARIO_ID.value, scenarioId)
                }
            )
        sendEvent(event = event)
    }

    override suspend fun trackShowRecommendActionEvent(
        scenarioId: String,
        publicationIds: List<Int>
    ) {
        val event =
            buildEvent(
                type = EventType.SHOW_RECOMMENDATION,
                itemId = null
            )
        // The ids are joined with commas, so [3, 7, 12] is sent as 3,7,12 under the key itemIds.
        event.nameValues =
            arrayOf(
                GravityNameValue(EventParameter.PUBLICATION_IDS.value, publicationIds.joinToString(",")),
                GravityNameValue(EventParameter.SCENARIO_ID.value, scenarioId)
            )
        sendEvent(event = event)
    }

    override suspend fun trackViewEvent(itemId: Int) {
        sendEvent(
            event = buildEvent(
                type = EventType.VIEW,
                itemId = itemId
            )
        )
    }

    override suspend fun trackReadEvent(itemId: Int, issueId: Int) {
        val event = buildEvent(
            type = EventType.TRACK,
            itemId = itemId
        )
        // Reading is reported with the TRACK event type, and the issue id is its only name value.
        event.nameValues =
            arrayOf(GravityNameValue(EventParameter.ISSUE_ID.value, issueId.toString()))
        sendEvent(event = event)
    }

    override suspend fun trackBuyInitEvent(itemId: Int, issueId: Int?, productType: Int) {
        val event = buildEvent(
            type = EventType.BUY_INIT,
            itemId = itemId
        )
        // A null issueId leaves a null first slot, while the product type is always sent.
        event.nameValues =
            arrayOf(
                issueId?.let {
                    GravityNameValue(EventParameter.ISSUE_ID.value, issueId.toString())
                },
                GravityNameValue(EventParameter.PRODUCTTYPE_ID.value, productType.toString())
            )
        sendEvent(event = event)
    }

    override suspend fun trackBuyEvent(
        itemId: Int,
        issueId: Int,
        price: Double,
        currencyCode: String
    ) {
        val event = buildEvent(
            type = EventType.BUY,
            itemId = itemId
        )
        // The price goes through Double.toString, so 4.99 is sent as 4.99 and 5.0 as 5.0.
        event.nameValues =
            arrayOf(
                GravityNameValue(EventParameter.ISSUE_ID.value, issueId.toString()),
                GravityNameValue(EventParameter.ISSUEPRICE_ID.value, price.toString()),
                GravityNameValue(EventParameter.CURRENCYCODE_ID.value, currencyCode)
            )
        sendEvent(event = event)
    }

    override suspend fun trackSubscribeEvent(
        itemId: Int,
        price: Double,
        currencyCode: String,
        credits: Int
    ) {
        val event = buildEvent(
            type = EventType.SUBSCRIBE,
            itemId = itemId
        )
        // Currency, subscription price and credits are all sent as strings, with the price
        // formatted by Double.toString.
        event.nameValues =
            arrayOf(
                GravityNameValue(EventParameter.CURRENCYCODE_ID.value, currencyCode),
                GravityNameValue(EventParameter.PRICESUBSCRIPTION_ID.value, price.toString()),
                GravityNameValue(EventParameter.CREDITS_ID.value, credits.toString())
            )
        sendEvent(event = event)
    }

    /**
     * buildEvent sends the constant's name as eventType, so renaming a constant changes the string
     * the service receives.
     */
    private enum class EventType {
        VIEW,
        SHOW_RECOMMENDATION,
        TRACK,
        BUY,
        SUBSCRIBE,
        BUY_INIT,
        REC_CLICK
    }

    /**
     * value is the key written into each GravityNameValue and sometimes differs from the
     * constant's name; for example, PUBLICATION_IDS sends itemIds.
     */
    private enum class EventParameter(val value: String) {
        ISSUE_ID("issueId"),
        PUBLICATION_IDS("itemIds"),
        SCENARIO_ID("scenarioId"),
        RECOMMENDATION_ID("recId"),
        ISSUEPRICE_ID("priceIssue"),
        CURRENCYCODE_ID("currencyCode"),
        CREDITS_ID("credits"),
        PRICESUBSCRIPTION_ID("priceSubscription"),
        PRODUCTTYPE_ID("productType")
    }

    companion object {
        const val GRAVITY_MODE_PROD = "PROD"
    }
}
