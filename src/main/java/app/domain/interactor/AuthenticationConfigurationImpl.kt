/*
 * Answers authentication settings from two sources. The option list, the sign-up flag and the
 * cancel-anytime link come from the app's resources; the legal links and the publisher name come
 * from ConfigurationRepository. Sign-in view types map each configured option string through
 * toAuthViewType. Both sign-up lists are empty whenever the resource flag forbids sign-up.
 */
package app.domain.interactor

import android.content.Context
import app.auth.mapper.toAuthViewType
import app.data.repository.ConfigurationRepository
import com.audiencemedia.app2189.R

/**
 * The authentication settings, read from the app's configuration resources.
 */
class AuthenticationConfigurationImpl(
    context: Context,
    private val configurationRepository: ConfigurationRepository
) : AuthenticationConfiguration {

    /**
     * Taking the resources from the application context avoids keeping the passed context in this
     * object.
     */
    private val resources = context.applicationContext.resources

    override fun getAuthenticationAvailableOptions(): List<String> =
        resources.getStringArray(R.array.config_authentication_options).toList()

    /**
     * Keeps the order of the configured options array and maps each string to exactly one view
     * type.
     */
    override fun getAuthViewTypeSignInOptions(): List<Int> =
        getAuthenticationAvailableOptions().map(::toAuthViewType)

    override fun getAuthViewTypeSignUpGigya(): List<Int> =
        if (isSignUpAllowed()) listOf(toAuthViewType("gigya_sign_up")) else emptyList()

    override fun getAuthViewTypeSignUpZenith(): List<Int> =
        if (isSignUpAllowed()) listOf(toAuthViewType("zenith_sign_up")) else emptyList()

    override fun isSignUpAllowed(): Boolean = resources.getBoolean(R.bool.config_sign_up_allowed)

    /**
     * An empty custom link counts as unset, so the standard privacy link is returned in its place.
     * The terms-of-service link below follows the same rule.
     */
    override fun getPrivacyPolicyUrl(): String =
        if (hasCustomPrivacyPolicyUrl()) configurationRepository.customPrivacyPolicyUrl
        else configurationRepository.privacyPolicyUrl

    override fun getTermsOfServiceUrl(): String =
        if (hasCustomTermsOfServiceUrl()) configurationRepository.customTermsOfServiceUrl
        else configurationRepository.termsOfServiceUrl

    override fun getCancelAnytimeUrl(): String = resources.getString(R.string.config_cancel_anytime_url)

    override fun hasCustomPrivacyPolicyUrl(): Boolean = configurationRepository.customPrivacyPolicyUrl.isNotEmpty()

    override fun hasCustomTermsOfServiceUrl(): Boolean = configurationRepository.customTermsOfServiceUrl.isNotEmpty()

    override fun getPublisherName(): String = configurationRepository.publisherName

    /**
     * An empty publisher name from the configuration reports false.
     */
    override fun existsPublisherName(): Boolean = getPublisherName().isNotEmpty()
}
