/* Stand-in for the HTML parser's collecting visitor. */
package j.c.n;

import j.c.l.j_2;
import j.c.l.o;

/**
 * Adds every element the query accepts to the list, in walk order.
 */
public class a_2 implements e_2 {
    private final j_2 root;
    private final c_2 elements;
    private final d_2 query;

    public a_2(j_2 root, c_2 elements, d_2 query) {
        this.root = root;
        this.elements = elements;
        this.query = query;
    }

    @Override
    public void b(o node, int depth) {
        if (node instanceof j_2 && query.a(root, (j_2) node)) {
            elements.add((j_2) node);
        }
    }

    @Override
    public void a(o node, int depth) {
    }
}
