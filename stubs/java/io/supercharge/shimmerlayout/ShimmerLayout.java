// Stand-in for the shimmer placeholder layout (not served here): a frame whose content pulses
// while the shimmer animation runs.
package io.supercharge.shimmerlayout;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    private ObjectAnimator animator;

    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
        if (animator != null) return;
        // Fades the frame's alpha between 1 and 0.4, whereas the library sweeps a gradient shine
        // across the content.
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator == null) return;
        animator.cancel();
        animator = null;
        setAlpha(1f);
    }
}
