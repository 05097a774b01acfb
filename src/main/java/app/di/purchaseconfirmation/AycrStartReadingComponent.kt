/*
 * Declares one infix inject method taking an AycrStartReadingActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.activity.AycrStartReadingActivity

interface AycrStartReadingComponent {
    infix fun inject(readingActivity: AycrStartReadingActivity)
}
