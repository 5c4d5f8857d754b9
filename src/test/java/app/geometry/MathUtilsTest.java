/*
 * Exercises MathUtils point addition, clamping, interpolation, floor modulus and key-path
 * matching; Robolectric supplies working Android classes such as PointF.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathUtilsTest {

    @Test
    public void addClampAndLerp() {
        PointF sum = MathUtils.add(new PointF(1, 2), new PointF(3, 4));
        assertEquals(4f, sum.x, 0f);
        assertEquals(6f, sum.y, 0f);
        assertEquals(3f, MathUtils.clamp(5, 0, 3), 0f);
        assertEquals(0f, MathUtils.clamp(-1, 0, 3), 0f);
        assertEquals(2f, MathUtils.clamp(2, 0, 3), 0f);
        assertEquals(3, MathUtils.clampInt(9, 0, 3));
        assertEquals(15f, MathUtils.lerp(10, 20, 0.5f), 0f);
        // lerp does not clamp its fraction: t = 2 gives 10 + (20 − 10) × 2 = 30.
        assertEquals(30f, MathUtils.lerp(10, 20, 2), 0f);
    }

    @Test
    public void floorModTakesDivisorSign() {
        // Results take the divisor's sign: −7 mod 3 is 2 and 7 mod −3 is −2, where Java's % gives
        // −1 and 1.
        assertEquals(2, MathUtils.floorMod(-7, 3));
        assertEquals(-2, MathUtils.floorMod(7, -3));
        // The float cases fit truncating both arguments to int first: 7.9 and 3.9 give 7 mod 3 =
        // 1, and 0.5 becomes a zero divisor, hence the ArithmeticException.
        assertEquals(1, MathUtils.floorMod(7.9f, 3.9f));
        assertThrows(ArithmeticException.class, () -> MathUtils.floorMod(5, 0.5f));
    }

    @Test
    public void collectsOnlyMatchingContent() {
        List<KeyPath> found = new ArrayList<>();
        KeyPath keyPath = new KeyPath("layer", "fill");
        KeyPathElementContent fill = () -> "fill";
        // The lambdas supply each content's name; at depth 1 of layer.fill only the content named
        // fill is added, and the added path resolves fully at that depth.
        MathUtils.collectMatching(keyPath, 1, found, new KeyPath("layer"), () -> "stroke");
        assertEquals(0, found.size());
        MathUtils.collectMatching(keyPath, 1, found, new KeyPath("layer"), fill);
        assertEquals(1, found.size());
        assertTrue(found.get(0).fullyResolvesTo("fill", 1));
    }
}
