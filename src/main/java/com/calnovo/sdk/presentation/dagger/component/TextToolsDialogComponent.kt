/*
 * Declares, visible within this module only, the injector for TextToolsDialogFragment.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment

internal interface TextToolsDialogComponent {
    fun inject(textToolsDialogFragment: TextToolsDialogFragment)
}
