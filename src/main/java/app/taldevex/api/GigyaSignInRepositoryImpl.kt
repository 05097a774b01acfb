/*
 * Signs a user in through an authentication service built from the adapter's Retrofit instance. It
 * sends the brand id from construction together with the caller's fields and passes the reply
 * through validate.
 */
package app.taldevex.api

import com.calnovo.api.webservice.api.GigyaAuthenticationApi
import com.calnovo.api.webservice.model.request.GigyaSignInRequestDto
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.common.data.webservice.model.validate
import javax.inject.Inject

class GigyaSignInRepositoryImpl @Inject constructor(
    retrofitAdapter: RetrofitAdapter,
    private val brandId: Int
) : GigyaSignInRepository {
    /**
     * Built once per repository with retrofit.create, rather than taken ready-made from the
     * adapter as the other repositories do.
     */
    private val gigyaAuthenticationApi =
        retrofitAdapter.retrofit.create(GigyaAuthenticationApi::class.java)

    override suspend fun signIn(
        email: String?, password: String?, uid: String?,
        uidSignature: String?, timestamp: String?, token: String?
    ): UserResponseDto {
        // The nullable fields are copied into the request unchanged, with no check that any of
        // them is set.
        return gigyaAuthenticationApi.signIn(
            GigyaSignInRequestDto(
                brandId = brandId, email = email, password = password, uid = uid,
                uidSignature = uidSignature, timestamp = timestamp
            )
        ).validate()
    }
}
