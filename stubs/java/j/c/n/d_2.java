/* Stand-in for the HTML parser's query evaluator. */
package j.c.n;

import j.c.l.j_2;

/**
 * Decides whether an element under root matches.
 */
public interface d_2 {
    boolean a(j_2 root, j_2 element);
}
