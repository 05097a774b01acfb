package com.calnovo.common.presentation.viewmodel

/**
 * What a view model publishes to its screen.
 */
sealed class BaseViewState<out T>

/**
 * The data has loaded.
 */
class SuccessViewState<out T>(val data: T) : BaseViewState<T>()
