/*
 * Each reason is a singleton object subclassing the sealed class in this file. A when over
 * AycrStartReadingError can therefore be exhaustive without an else branch.
 */
package com.app.baseapplication.common.presentation.issue.contract.error

/**
 * Why buying the all-you-can-read subscription failed.
 */
sealed class AycrStartReadingError

object NetworkError : AycrStartReadingError()

object GenericError : AycrStartReadingError()

object MobileDataNotAllowedError : AycrStartReadingError()

object BillingUnavailable : AycrStartReadingError()

object ItemUnavailable : AycrStartReadingError()

object ItemAlreadyOwned : AycrStartReadingError()

object UnknownBillingError : AycrStartReadingError()
