/*
 * Static helpers for point addition, clamping, a floor-style modulus and linear interpolation,
 * plus a key path matcher that appends a resolved KeyPath to a caller's list.
 */
package app.geometry;

import android.graphics.PointF;

import app.text.StringUtils;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

/**
 * Utility class providing point addition, clamping, modulus,
 * interpolation and key path matching.
 */
public class MathUtils {
    public static PointF scratchPoint = new PointF();

    public static PointF add(PointF point1, PointF point2)
    {
        // Returns a new PointF each time; neither argument nor scratchPoint is changed.
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }

    public static float clamp(float value, float minimumValue, float maximumValue)
    {
        // If minimumValue exceeds maximumValue the result is always minimumValue.
        return Math.max(minimumValue, Math.min(maximumValue, value));
    }
    public static int clampInt(int value, int min, int max) {

        return Math.max(min, Math.min(max, value));
    }

    public static int floorMod(float firstValue, float secondValue)
    {
        // Both arguments are truncated to int first, so 7.9 acts as 7, and a divisor that
        // truncates to 0 throws ArithmeticException.
        int dividend = (int) firstValue;
        int divisor = (int) secondValue;
        int quotient = dividend / divisor;
        boolean sameSign = (dividend ^ divisor) >= 0;
        int remainder = dividend % divisor;
        // Round the quotient toward negative infinity
        return dividend - divisor * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }

    public static void collectMatching(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath nextPath, KeyPathElementContent content)
    {
        // Adds an entry only when keyPath fully resolves to the content's name at this depth; the
        // entry is nextPath extended by that name and resolved to content.
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(nextPath.addKey(content.getName()).resolve(content));
        }
    }

    public static float lerp(float v0, float v1, float t0)
    {
        // Computes (v1 - v0) * t0 + v0; for v0 2, v1 10, t0 0.25 that is 8 * 0.25 + 2 = 4.
        return StringUtils.interpolate(v1, v0,t0, v0);
    }
}
