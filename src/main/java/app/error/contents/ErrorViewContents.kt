/*
 * Values for filling an error view: resource ids plus the retry action.
 */
package app.error.contents

import android.view.View

data class ErrorViewContents(
    val title: Int,
    val message: Int? = null,
    val buttonLabel: Int? = null,
    val image: Int,
    val tryAgainBlock: View.() -> Unit
)
