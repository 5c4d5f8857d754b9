package app.mirror;

/**
 * Time stamps (ms) shared by every screen for the whole run, which space interstitial ads apart.
 */
public class Counters {
    /** When an interstitial was last asked for. */
    public static long lastAdRequestedAt;
    /** When an ad was last shown, by the splash or by any screen. */
    public static long lastAdShownAt;
}
