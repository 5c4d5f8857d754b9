/* Stand-in for the tasks library's completion listener. */
package c.f.a.b.g;

/**
 * Told when a task completes; doing nothing unless overridden.
 */
public interface d_2 {
    default void a(Task<?> task) {
    }
}
