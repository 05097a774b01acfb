/*
 * Declares the settings the authentication screens read: the sign-in and sign-up view types to
 * offer, whether sign-up is allowed, legal URLs with custom-URL flags, and the publisher name.
 */
package app.domain.interactor

interface AuthenticationConfiguration {
    fun getAuthenticationAvailableOptions(): List<String>

    fun getAuthViewTypeSignInOptions(): List<Int>
    fun getAuthViewTypeSignUpGigya(): List<Int>
    fun getAuthViewTypeSignUpZenith(): List<Int>

    fun isSignUpAllowed() : Boolean
    fun getPrivacyPolicyUrl() : String
    fun getTermsOfServiceUrl() : String
    fun getCancelAnytimeUrl() : String
    fun hasCustomPrivacyPolicyUrl() : Boolean
    fun hasCustomTermsOfServiceUrl() : Boolean

    fun getPublisherName(): String
    fun existsPublisherName(): Boolean
}
