/*
 * Builds the support section of the profile settings as a list of up to four tappable items and
 * decides where each tap leads. The base NavigationListPresenter receives the view, navigator,
 * configuration, app state, analytics and dispatchers, while this class supplies the screen id and
 * the items. Each item is created lazily on first read, so titles and the external link flag are
 * resolved once and then reused. The FAQ and contact items first fetch device metadata through
 * runTask and choose a destination only inside onSuccess, passing that metadata on.
 */
package app.profile.presenter

import app.domain.interactor.AppStateRepository
import app.navigation.Navigator
import app.res.strings.ZendeskNavigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.data.repository.ConfigurationRepository
import app.settings.profile.PreferencesScreen
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SettingsItem

class SupportPresenter(
    view: PreferencesView,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val settingsInteractor: AppStateRepository,
    private val zendeskNav: ZendeskNavigator,
    calnovoAnalyticsRepository: AnalyticsTracker,
    private val deviceMetadataMapper: DeviceMetadataMapper,
    appNavigator: Navigator,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {
    /**
     * A string resource id, not text, serving as this screen's identifier; the base declaration
     * allows null.
     */
    override val screenId: Int? = R.string.an_screen_support

    /**
     * The list order is the display order, and the external link entry may be null when that
     * feature is off, which the List<PreferenceItem?> type allows.
     */
    override suspend fun getItems(): List<PreferenceItem?> {
        return listOf(
            howToNavigateItem,
            faqsItem,
            externalLinkItem,
            contactUsItem
        )
    }

    /**
     * The same string resource titles both this row and the nested navigation screen it opens, so
     * the two always match.
     */
    private val howToNavigateItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_support_howtonavigate),
            onClick = {
                navigateToScreen(
                    title = resourcesRepository.getString(R.string.profile_support_howtonavigate),
                    navigationListScreen = PreferencesScreen.HOW_TO_NAVIGATE
                )
            }
        )
    }

    /**
     * A tap fetches device metadata first and checks connectivity only afterwards, so offline the
     * metadata is still loaded before the error is shown.
     */
    private val faqsItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_support_faq),
            onClick = {
                runTask(task = { settingsInteractor.getDeviceMetadata() },
                    onSuccess = { deviceMetadata ->
                        if (settingsInteractor.isConnectedToInternet()) {
                            // Everything is passed as resource ids, not resolved values, along
                            // with the fetched device metadata.
                            zendeskNav.navigateToHelp(
                                zendeskTitle = R.string.zendesk_label,
                                zendeskUrl = R.string.zendesk_url,
                                zendeskAppName = R.string.application_name,
                                zendeskAppId = R.string.zendesk_application_id,
                                zendeskClientId = R.string.zendesk_oauth_client_id,
                                zendeskCategories = R.array.zendesk_category_list,
                                showContactUsInHelp = R.bool.zendesk_show_contact_us,
                                deviceMetadataView = deviceMetadata
                            )
                        } else {
                            view.onNetworkError()
                        }
                    },
                    coroutineDispatchers = coroutineDispatchers)
            }
        )
    }

    private val externalLinkItem by lazy {
        // The flag is read once, on first access of the property, and the item or null is then
        // cached for the lifetime of this presenter.
        if (configurationRepository.isExternalLinkEnabled()) {
            SettingsItem(
                title = resourcesRepository.getString(R.string.external_url_title),
                onClick = {
                    appNavigator.navigateToExternalUrl(
                        R.string.external_url_title,
                        R.string.external_url
                    )
                }
            )
        } else {
            null
        }
    }

    /**
     * After loading device metadata, one of three contact routes is chosen in priority order: the
     * Zendesk contact form when the boolean resource enables it, then a configured contact URL,
     * then email.
     */
    private val contactUsItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_support_contactus),
            onClick = {
                runTask(task = { settingsInteractor.getDeviceMetadata() },
                    onSuccess = { deviceMetadata ->
                        if (resourcesRepository.getBoolean(R.bool.zendesk_show_contact_us)) {
                            // Connectivity is checked only on the Zendesk route; the URL and email
                            // routes proceed without it.
                            if (settingsInteractor.isConnectedToInternet()) {
                                zendeskNav.navigateToContactUs(
                                    zendeskUrl = R.string.zendesk_url,
                                    zendeskAppName = R.string.application_name,
                                    zendeskAppId = R.string.zendesk_application_id,
                                    zendeskClientId = R.string.zendesk_oauth_client_id,
                                    deviceMetadataView = deviceMetadata
                                )
                            } else {
                                view.onNetworkError()
                            }
                        } else if (settingsInteractor.hasContactUsUrl()) {
                            // Of the three routes, only this one records an analytics click.
                            trackClick(R.string.an_click_contact_us)
                            // Here the device metadata is mapped to URL query parameters.
                            appNavigator.navigateToContactUsUrl(
                                titleRes = R.string.contact_us_item,
                                url = R.string.contact_us_url,
                                queryParams = deviceMetadataMapper.mapDeviceMetadataToQueryParams(
                                    deviceMetadata
                                )
                            )
                        } else {
                            // This fallback applies when neither route above is available; the
                            // metadata is mapped into the email body and the application name is
                            // used as the subject.
                            appNavigator.navigateToContactUsEmail(
                                titleRes = R.string.contact_us_email,
                                chooserTitle = R.string.send_email_dialog,
                                emailSubject = R.string.application_name,
                                unexpectedErrorRes = R.string.unexpected_error,
                                emailContent = deviceMetadataMapper.mapDeviceMetadataToEmailContent(
                                    deviceMetadata
                                )
                            )
                        }
                    },
                    coroutineDispatchers = coroutineDispatchers)
            }
        )
    }
}
