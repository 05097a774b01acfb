/*
 * Marker contract for auth fragment views; it adds nothing to BaseView.
 */
package app.auth.view

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface AuthFragmentView : BaseView
