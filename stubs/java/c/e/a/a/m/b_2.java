/* Stand-in for the app-update library's ways of telling of an update. */
package c.e.a.a.m;

/**
 * How a newer version is made known.
 */
public enum b_2 {
    DIALOG
}
