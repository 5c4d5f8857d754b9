/* Stand-in for the analytics library's value supplier. */
package c.f.b.v.n;

/**
 * Supplies a value.
 */
public interface e_2 {
    Object b();
}
