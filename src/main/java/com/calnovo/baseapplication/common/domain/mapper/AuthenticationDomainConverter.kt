/*
 * Builds UserTable rows from user and sign-up responses, passing fields positionally in the
 * constructor's order.
 */
package com.calnovo.baseapplication.common.domain.mapper

import com.calnovo.api.webservice.model.response.SignUpResponseDto
import com.calnovo.api.webservice.model.response.UserResponseDto
import com.calnovo.database_app.model.dao.UserTable

fun convertUserResponseDto(userResponseDto: UserResponseDto): UserTable =
  UserTable(
      userResponseDto.id,
      userResponseDto.email,
      userResponseDto.firstName,
      userResponseDto.lastName,
      userResponseDto.remoteIdentifier
  )

/**
 * A sign-up response carries only an id and an email, so the first name, last name and remote
 * identifier stay null.
 */
fun convertSignUpResponseDto(signUpResponseDto: SignUpResponseDto): UserTable =
  UserTable(
      signUpResponseDto.userId,
      signUpResponseDto.email,
      null,
      null,
      null
  )
