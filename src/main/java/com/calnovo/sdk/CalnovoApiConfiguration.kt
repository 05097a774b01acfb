package com.calnovo.sdk

/**
 * The app's credentials and ids on the server, and the server's address.
 */
data class CalnovoApiConfiguration(
    val clientId: String,
    val clientSecret: String,
    val newsstandId: Int,
    val applicationId: Int,
    val projectId: Int,
    val host: String
)
