/*
 * Declares suspend account operations: sign-up with names and a newsletter opt-in, a password
 * reset by email that returns nothing, and an email-and-password sign-in whose account result may
 * be null.
 */
package app.taldevex.api

import com.calnovo.api.webservice.gigya.model.response.GigyaAccountDto

interface GigyaAccountRepository {
    suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsletterOptIn: Boolean
    ): GigyaAccountDto

    suspend fun forgotPassword(email: String)

    suspend fun signIn(email: String, password: String): GigyaAccountDto?
}
