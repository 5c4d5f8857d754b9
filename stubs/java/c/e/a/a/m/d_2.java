/* Stand-in for the app-update library's stores. */
package c.e.a.a.m;

/**
 * Where the newest version is looked up.
 */
public enum d_2 {
    GOOGLE_PLAY
}
