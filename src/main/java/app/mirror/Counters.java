package app.mirror;

/**
 * Counters shared by every screen for the whole run: the ads' debug mode and count, and the time
 * stamps (ms) that space interstitial ads apart.
 */
public class Counters {
    public static int debugMode;
    public static int adCount;
    /** When an interstitial was last asked for. */
    public static long bytesSent;
    /** When an ad was last shown, by the splash or by any screen. */
    public static long lastAdShownAt;
}
