/*
 * Holds one segment of an animated value: a start and end value, the frames they span within a
 * LottieComposition, and the interpolators that shape the change between them. getStartProgress
 * and getEndProgress turn those frames into fractions of the composition's length, computed on
 * first call and cached in startProgress and endProgress, and containsFrame tests a value against
 * that half-open range. A keyframe without a composition spans the whole range 0 to 1, and one
 * whose three interpolators are all null counts as static.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    public final T startValue;
    /**
     * Not final, unlike startValue, so the end value can be replaced after construction.
     */
    public T endValue;
    public final Interpolator startInterpolator;
    public final float startFrame;


    /**
     * A null end frame means the segment runs to the end of the composition, which getEndProgress
     * maps to progress 1.
     */
    public Float endFrame;

    public final LottieComposition composition;


    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters fill these in once and reuse
     * them, so changing endFrame after the first getEndProgress call has no effect.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;



    /**
     * Separate curves for the x and y components, set only by the constructors that take them; the
     * first constructor leaves both null.
     */
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;


    public int startValueInt = 784923401;
    public int endValueInt = 784923401;


    public PointF startPoint = null;
    public PointF endPoint = null;

    /**
     * Single-interpolator form: x and y stay null, so isStatic is true here whenever interpolator
     * is null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Split-axis form: startInterpolator stays null and x and y each get their own curve.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator startInterpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;

        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;


        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;

        this.startFrame = startFrame;
        this.endFrame = endFrame;


    }

    /**
     * Create a static no motion keyframe
     */
    public Keyframe(T value) {
        // With no composition, getStartProgress and getEndProgress return 0 and 1 early, so this
        // keyframe covers every progress in [0, 1) and the frame bounds below are not used by
        // those getters.
        this.composition = null;

        this.startValue = value;
        this.endValue = value;
        this.startInterpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsFrame(float frame) {
        // Compares against progress fractions rather than raw frame numbers; the range is
        // half-open, so a value equal to getEndProgress is excluded.
        return frame >= getStartProgress() && frame < getEndProgress();
    }

    public float getStartProgress() {
        // Without a composition there is no duration to divide by, so the segment starts at 0.
        if (composition == null) {
            return 0f;
        }
        // Computed once and cached. Example: startFrame 30, a composition starting at frame 10 and
        // lasting 40 frames give (30 - 10) / 40 = 0.5.
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A missing end frame stretches the segment to the end, progress 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: startFrame 30, endFrame 50, a composition starting at 10 and lasting 40
                // frames: start 0.5 plus (50 - 30) / 40 = 0.5 gives 1.0.
                float startProgress = getStartProgress();
                float frameDuration = endFrame - startFrame;
                float progressDuration = frameDuration / composition.getDurationFrames();
                endProgress = startProgress + progressDuration;
            }
        }
        return endProgress;
    }

    public boolean isStatic() {
        // True only when all three interpolators are null, which the value-only constructor
        // guarantees.
        return startInterpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + startInterpolator +
                '}';
    }
}
