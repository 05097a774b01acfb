package app.auth.mapper

/**
 * The view type of each sign-in option named in the configuration; the numbers are the ones the
 * option views report (see AuthButtonView and AuthLabelView subclasses). -1 for an unknown name.
 */
fun toAuthViewType(authOption: String): Int = when (authOption) {
    "zenith" -> 0
    "facebook" -> 1
    "auth0" -> 2
    "auth0_sign_up" -> 5
    "fh_sign_up" -> 7
    "zenith_sign_in" -> 8
    "zenith_sign_up" -> 9
    "fh_sign_in" -> 10
    "gigya" -> 11
    "gigya_sign_in" -> 12
    "gigya_sign_up" -> 13
    else -> -1
}
