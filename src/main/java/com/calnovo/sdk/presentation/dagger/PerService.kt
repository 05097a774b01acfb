package com.calnovo.sdk.presentation.dagger

import javax.inject.Scope

/**
 * One instance for the life of a service.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService
