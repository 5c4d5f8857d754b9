/* Stand-in for the serialization library's protocol exception holder. */
package c.f.c;

/**
 * Holds the checked exception thrown when a value can't be written.
 */
public class i_2 {

    /** The checked exception. */
    public static class c_2 extends Exception {
    }
}
