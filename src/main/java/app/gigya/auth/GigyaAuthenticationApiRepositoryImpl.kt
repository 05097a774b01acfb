/*
 * Turns the Gigya SDK's callback-based account calls into suspend functions for sign-up, sign-in
 * and password reset. Each method builds its request, passes the SDK a callback object, and
 * suspends with suspendCoroutine until that callback resumes it with a result or an exception. The
 * callbacks translate SDK error codes into app exceptions: NetworkError for code 400,
 * GigyaException carrying a message key for recognised account errors, and ApiMessageException or
 * a plain Throwable otherwise. Sign-up depends on sign-in, because it logs the new user in right
 * after registration succeeds.
 */
package app.gigya.auth

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.calnovo.api.webservice.exception.ApiMessageException
import com.calnovo.api.webservice.exception.GigyaException
import com.calnovo.api.webservice.gigya.model.response.GigyaAccountDto
import com.calnovo.common.domain.exception.CalnovoErrorType
import app.taldevex.api.GigyaAccountRepository
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The gigya instance supplies both the network calls and the Android context whose package name is
 * sent with each registration.
 */
class GigyaAuthenticationApiRepositoryImpl(private val gigya: Gigya<GigyaAccountDto>) : GigyaAccountRepository{
    /**
     * Returns the account from registration, not the one from the follow-up login. An exception
     * from either step reaches the caller.
     */
    override suspend fun signUp(email: String, password: String, firstName: String, lastName: String, optOut: Boolean): GigyaAccountDto {
        val data = JSONObject()
            .apply {
                // Terms acceptance is always sent as true. The consent flag is the inverse of
                // optOut, so optOut = true sends false and optOut = false sends true.
                put("terms", true)
                put("temp_optins_consents", optOut.not())
            }
        val profile = JSONObject()
            .apply {
                put("firstName", firstName)
                put("lastName", lastName)
            }
        // The app's package name is reported to Gigya as the registration source.
        val packageName = gigya.context.packageName

        val param = mapOf("data" to data,
            "profile" to profile,
            "regSource" to packageName
        )
        val dto =
            suspendCoroutine<GigyaAccountDto> {
                // The parameter map is copied into a HashMap before it is handed to register.
                gigya.register(
                    email,
                    password,
                    HashMap(param),
                    object : GigyaLoginCallback<GigyaAccountDto>() {
                        override fun onSuccess(c: GigyaAccountDto?) {
                            // A success with no account object is treated as a failure, so the
                            // coroutine never resumes with null.
                            if (c != null) {
                                it.resume(c)
                            } else {
                                it.resumeWithException(ApiMessageException("Data Response is null"))
                            }
                        }

                        override fun onError(e: GigyaError?) {
                            if (e != null) {
                                when (e.errorCode) {
                                    400009 -> {  //Validation error
                                        // For validation errors, the SDK's data field is parsed as
                                        // JSON and its validationErrors array is scanned in order.
                                        // The first entry that matches a known code decides the
                                        // exception.
                                        val errorData = JSONObject(e.data).getJSONArray("validationErrors")
                                        for (i in 0 until errorData.length()) {
                                            val errorCode = errorData.getJSONObject(i).getInt("errorCode")
                                            when (errorCode) {
                                                400003 -> { //User already exist with this email.
                                                    // The message key and the nested code 400003 let
                                                    // callers show a specific already-registered
                                                    // message.
                                                    it.resumeWithException(
                                                        GigyaException(
                                                            e.errorCode,
                                                            e.localizedMessage,
                                                            "gigya_sign_up_error_user_exist",
                                                            400003
                                                        )
                                                    )
                                                    // This return is required because a continuation may
                                                    // only be resumed once. Without it, control would
                                                    // fall through to the generic error after the loop
                                                    // and resume the continuation a second time.
                                                    return
                                                }
                                                400 -> {
                                                    // A nested code of 400 in the validation list maps
                                                    // to the same NetworkError used for a top-level 400.
                                                    it.resumeWithException(CalnovoErrorType.NetworkError())
                                                    return
                                                }
                                            }
                                        }
                                        // Reached when the array is empty or holds only codes
                                        // other than 400003 and 400.
                                        it.resumeWithException(ApiMessageException("Unexpected response error"))
                                    }
                                    else -> it.resumeWithException(ApiMessageException("Unexpected response error"))
                                }
                            } else {
                                it.resumeWithException(ApiMessageException("Unexpected response error"))
                            }
                        }
                    }
                )
            }
        // Runs only after registration has resumed normally. The account that signIn returns is
        // discarded.
        signIn(email, password)
        return dto
    }

    override suspend fun forgotPassword(email: String) {
        suspendCoroutine<Unit> {
            gigya.forgotPassword(email, object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(response: GigyaApiResponse?) {
                    // Only a non-null response with status 200 counts as success. A non-null
                    // response with any other status gets the same exception as a null one.
                    if (response != null && response.statusCode == 200) {
                        it.resume(Unit)
                    } else {
                        it.resumeWithException(ApiMessageException("Data Response is null"))
                    }
                }

                override fun onError(e: GigyaError?) {
                    if (e != null) {
                        when (e.errorCode) {
                            400 -> it.resumeWithException(CalnovoErrorType.NetworkError())
                            // Code 403047 gets its own message key. Unknown codes become a plain
                            // Throwable carrying the SDK's localized message, unlike signIn and
                            // signUp, which use ApiMessageException.
                            403047 -> it.resumeWithException(GigyaException(e.errorCode,e.localizedMessage,"gigya_forgot_password_no_user"))
                            else -> it.resumeWithException(Throwable("Gigya: ${e.localizedMessage}"))
                        }
                    } else {
                        it.resumeWithException(ApiMessageException("Unexpected response error"))
                    }
                }
            })
        }
    }

    override suspend fun signIn(email: String, password: String): GigyaAccountDto {
        val dto = suspendCoroutine<GigyaAccountDto> {
            // Uses the same null-result and error handling pattern as registration, but does not
            // parse the error data.
            gigya.login(
                email,
                password,
                object : GigyaLoginCallback<GigyaAccountDto>() {
                    override fun onSuccess(c: GigyaAccountDto?) {
                        if (c != null) {
                            it.resume(c)
                        } else {
                            it.resumeWithException(ApiMessageException("Data Response is null"))
                        }
                    }

                    override fun onError(e: GigyaError?) {
                        if (e != null) {
                            when (e.errorCode) {
                                400 -> it.resumeWithException(CalnovoErrorType.NetworkError())
                                // These three codes all map to a single invalid-login message key.
                                400002, 401020, 403042 -> it.resumeWithException(GigyaException(e.errorCode,e.localizedMessage,"gigya_sign_in_error_invalid_login"))
                                else -> it.resumeWithException(ApiMessageException("Unexpected response error"))
                            }
                        } else {
                            it.resumeWithException(ApiMessageException("Unexpected response error"))
                        }
                    }
                }
            )
        }
        return dto
    }

}
