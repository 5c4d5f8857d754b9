/* Stand-in for the app-update library's listener that tells the user of a newer version. */
package c.e.a.a;

/**
 * Told the newest version the store knows.
 */
public class a_2 {
    public a_2(b_2 updater) {
    }

    /** {@code latestVersion} is null when none is known; then there is nothing to tell. */
    public void a(String latestVersion) {
    }
}
