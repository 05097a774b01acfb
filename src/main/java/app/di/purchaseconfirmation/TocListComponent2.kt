/*
 * Declares one infix inject method taking a TocListActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity

interface TocListComponent2 {
    infix fun inject(TocListActivity: TocListActivity)
}
