/* Stand-in for the HTML parser's node visitor. */
package j.c.n;

import j.c.l.o;

/**
 * Called on entering (b) and leaving (a) each node of a walk.
 */
public interface e_2 {
    void b(o node, int depth);

    void a(o node, int depth);
}
