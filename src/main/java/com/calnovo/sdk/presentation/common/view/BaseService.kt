package com.calnovo.sdk.presentation.common.view

import android.app.Service

/**
 * The app's bound services.
 */
abstract class BaseService : Service()
