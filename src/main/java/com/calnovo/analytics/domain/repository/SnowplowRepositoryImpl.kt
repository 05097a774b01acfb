/*
 * Configures the Snowplow provider. createAdapter builds a TrackerAnalytics from the collector
 * URL, app id, namespace and schema held in ConfigurationRepository, and gives it
 * mapToSnowplowParams as its field mapper. That mapper renames known param keys to Snowplow names,
 * drops keys mapped to null, passes unknown keys through unchanged, and then adds four fixed
 * default fields. Login, logout, session start and initialize are empty.
 */
package com.calnovo.analytics.domain.repository

import analytics.tracker.TrackerAnalytics
import android.app.Application
import com.calnovo.analytics.domain.repository.provider.AnalyticsProvider
import app.data.repository.ConfigurationRepository

/**
 * Field names used on the Snowplow side, both for renamed params and for the fixed defaults.
 */
private object SnowplowAnalyticsKeys {
    const val ACCOUNT_ID = "accountId"
    const val NEWSSTAND_ID = "newsstandid"
    const val PROJECT_ID = "projectid"
    const val APPLICATION_ID = "applicationid"
    const val DEVICE_TYPE = "device"
    const val DEVICE_ORIENTATION = "deviceorientation"
    const val REMOTE_IDENTIFIER = "remoteidentifier"

    // Default params
    const val BRAND_SHORT = "brandShort"
    const val PLATFORM = "platform"
    const val PRODUCT = "product"
    const val CONTENT = "content"
}

class SnowplowRepositoryImpl(
    private val application: Application,
    private val configurationRepository: ConfigurationRepository
) : AnalyticsProvider {

    // A null target key means the param is not sent to Snowplow
    private val snowplowParamKeys: Map<String, String?> = mapOf(
        "UserId" to SnowplowAnalyticsKeys.ACCOUNT_ID,
        "NewsstandId" to SnowplowAnalyticsKeys.NEWSSTAND_ID,
        "ProjectId" to SnowplowAnalyticsKeys.PROJECT_ID,
        "ApplicationId" to SnowplowAnalyticsKeys.APPLICATION_ID,
        "DeviceType" to SnowplowAnalyticsKeys.DEVICE_TYPE,
        "DeviceId" to null,
        "DeviceOrientation" to SnowplowAnalyticsKeys.DEVICE_ORIENTATION,
        "RemoteIdentifier" to SnowplowAnalyticsKeys.REMOTE_IDENTIFIER
    )

    override fun initialize(callback: ((status: Int) -> Unit)?) {}
    /**
     * Configuration values are read each time an adapter is created, and the mapper is passed as a
     * function reference, so the tracker applies it to every param map.
     */
    override fun createAdapter(): TrackerAnalytics = TrackerAnalytics(
        context = application,
        fieldMapper = ::mapToSnowplowParams,
        collector = configurationRepository.getSnowplowCollectorUrl(),
        appId = configurationRepository.getSnowplowAppId(),
        namespace = configurationRepository.getSnowplowNamespace(),
        schema = configurationRepository.getSnowplowSchema()
    )

    override fun login(userId: Long) {}
    override fun logout() {}
    override fun registerSessionStart() {}

    /**
     * Example: {"UserId":"7","DeviceId":"d","Foo":"x"} gives accountId=7 and Foo=x. DeviceId is
     * dropped, and then brandShort, platform, product and content are appended. The LinkedHashMap
     * keeps the input order, with the defaults last.
     */
    private fun mapToSnowplowParams(params: Map<String, String>): Map<String, String> {
        val finalParams = LinkedHashMap<String, String>()
        params.keys.forEach {
            // containsKey is needed because get alone cannot tell a key mapped to null, which is
            // dropped, from an unknown key, which is kept under its own name.
            val key = snowplowParamKeys.containsKey(it)
            val finalKey = if (key) snowplowParamKeys[it] else it
            if (finalKey != null) {
                finalParams[finalKey] = params[it] ?: ""
            }
        }
        return finalParams.addDefaultParams()
    }

    /**
     * The defaults are written after the mapped params, so an incoming param with the same name,
     * such as "platform", is overwritten.
     */
    private fun MutableMap<String, String>.addDefaultParams(): MutableMap<String, String> {
        this[SnowplowAnalyticsKeys.BRAND_SHORT] = "TIJD"
        this[SnowplowAnalyticsKeys.PLATFORM] = "Android"
        this[SnowplowAnalyticsKeys.PRODUCT] = "App"
        this[SnowplowAnalyticsKeys.CONTENT] = "Kiosk"

        return this
    }
}
