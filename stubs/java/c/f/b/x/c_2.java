/* Stand-in for the remote-config library's continuation that ends a put of defaults. */
package c.f.b.x;

import c.f.a.b.g.Continuation;
import c.f.a.b.g.Task;
import c.f.b.x.r.k;

/**
 * Drops the container a put completed with.
 */
public final class c_2 implements Continuation<k, Void> {
    public static final c_2 a = new c_2();

    @Override
    public Void a(Task<k> task) {
        return null;
    }
}
