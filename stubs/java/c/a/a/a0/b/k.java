/* Stand-in for the animation library's named content. */
package c.a.a.a0.b;

/**
 * A piece of content with a name.
 */
public interface k {
    String i();
}
