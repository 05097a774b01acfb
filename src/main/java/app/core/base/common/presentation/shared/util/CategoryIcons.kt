package app.core.base.common.presentation.shared.util

import androidx.annotation.DrawableRes
import com.audiencemedia.app2189.R

/**
 * The icon shown beside a category's name; every known category shares the category icon.
 */
object CategoryIcons {
    @DrawableRes
    fun getCategoryIcon(categoryId: Int?): Int? = categoryId?.let { R.drawable.ic_category }
}
