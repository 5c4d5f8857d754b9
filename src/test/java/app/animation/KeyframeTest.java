/*
 * Checks how a Keyframe maps its frames to 0–1 progress within its composition. The expected
 * values fit progress = (frame − 10) / (50 − 10) for a composition built with 10 and 50, so frame
 * 30 gives 0.5 and frame 50 gives 1.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    @Test
    public void progressIsMeasuredAgainstCompositionAndCached() {
        LottieComposition composition = new LottieComposition(10, 50);
        Keyframe<Float> kf = new Keyframe<>(composition, 1f, 2f, null, 30f, 50f);
        assertEquals(0.5f, kf.getStartProgress(), 0f);
        assertEquals(1.0f, kf.getEndProgress(), 0f);
        // Re-initialising the composition to 0..50 would put frame 30 at 0.6, so the unchanged 0.5
        // shows that start progress is computed once and kept.
        composition.init(0, 50);
        assertEquals(0.5f, kf.getStartProgress(), 0f);
        // containsFrame takes progress and is inclusive at the start, exclusive at the end: 0.5
        // and 0.75 are in, 0.49 and 1.0 are out.
        assertTrue(kf.containsFrame(0.5f));
        assertTrue(kf.containsFrame(0.75f));
        assertFalse(kf.containsFrame(1.0f));
        assertFalse(kf.containsFrame(0.49f));
        // With end frame 40, end progress is 0.5 + (40 − 30) / 40 = 0.75.
        assertEquals(0.75f, new Keyframe<>(new LottieComposition(10, 50), 1f, 2f, t -> t, t -> t, 30f, 40f).getEndProgress(), 0f);
    }

    @Test
    public void nullEndFrameRunsToEnd() {
        Keyframe<Float> kf = new Keyframe<>(new LottieComposition(10, 90), 1f, 2f, null, 30f, null);
        // For a 10..90 composition, frame 30 gives 20 / 80 = 0.25.
        assertEquals(0.25f, kf.getStartProgress(), 0f);
        assertEquals(1f, kf.getEndProgress(), 0f);
    }

    @Test
    public void staticKeyframeSpansWholeRange() {
        Keyframe<String> kf = new Keyframe<>("v");
        assertEquals(0f, kf.getStartProgress(), 0f);
        assertEquals(1f, kf.getEndProgress(), 0f);
        assertTrue(kf.isStatic());
        assertFalse(new Keyframe<>(new LottieComposition(0, 10), 1f, 2f, t -> t, 0f, 5f).isStatic());
    }
}
