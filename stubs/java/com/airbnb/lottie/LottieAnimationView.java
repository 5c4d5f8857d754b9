/* Stand-in for the animation library's view (a renderer, not rebuilt): an image shown bright while playing and faded while paused. */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays. */
    public void playAnimation() {
        // Only sets alpha, while the library's view starts the animation.
        setAlpha(1f);
    }

    /** Pauses. */
    public void pauseAnimation() {
        setAlpha(0.3f);
    }
}
