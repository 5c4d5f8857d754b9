/* Stand-in for the animation library's LottieComposition: the frame range keyframes are measured against. */
package com.airbnb.lottie;

/**
 * A composition running from a start frame to an end frame.
 */
public class LottieComposition {
    private float startFrame;
    private float endFrame;

    public LottieComposition(float startFrame, float endFrame) {
        init(startFrame, endFrame);
    }

    /** Sets the frame range. */
    public void init(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    /** Duration in frames. */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
