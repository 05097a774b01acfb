package app.modules.core.presentation.extensions

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/**
 * Plays the animation on the view: shown when it starts if showOnStart, gone when it ends if
 * hideOnEnd, then onAnimationEnd.
 */
fun View.animate(
    context: Context,
    @AnimRes animationRes: Int,
    showOnStart: Boolean,
    hideOnEnd: Boolean,
    onAnimationEnd: () -> Unit = {}
) {
    val animation = AnimationUtils.loadAnimation(context, animationRes)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (showOnStart) visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            if (hideOnEnd) visibility = View.GONE
            onAnimationEnd()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    startAnimation(animation)
}
