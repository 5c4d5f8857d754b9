/* Stand-in for the animation library's composition: the frame range keyframes are measured against. */
package c.a.a;

/**
 * A composition running from start frame k to an end frame.
 */
public class g_2 {
    public float k;
    private final float endFrame;

    public g_2(float startFrame, float endFrame) {
        this.k = startFrame;
        this.endFrame = endFrame;
    }

    /** Duration in frames. */
    public float c() {
        return endFrame - k;
    }
}
