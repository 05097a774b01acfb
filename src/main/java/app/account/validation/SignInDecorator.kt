/*
 * Declares one suspending hook that takes a user response and a user name.
 */
package app.account.validation

import com.calnovo.api.webservice.model.response.UserResponseDto

interface SignInDecorator {
    suspend fun decorateSignIn(
        userResponseDto: UserResponseDto,
        userName: String
    )
}
