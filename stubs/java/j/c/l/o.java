/* Stand-in for the HTML parser's node: a tree of nodes. */
package j.c.l;

import java.util.Arrays;
import java.util.List;

/**
 * A node with ordered children; j_3 is its parent, null for a root.
 */
public class o {
    public o j_3;
    private final List<o> children;

    public o(o... children) {
        this.children = Arrays.asList(children);
        for (o child : children) {
            child.j_3 = this;
        }
    }

    /** Number of children. */
    public int g() {
        return children.size();
    }

    /** The child at index i. */
    public o f(int i) {
        return children.get(i);
    }

    /** The next sibling, or null when this is the last child or has no parent. */
    public o p() {
        if (j_3 == null) {
            return null;
        }
        int next = j_3.children.indexOf(this) + 1;
        return next < j_3.children.size() ? j_3.children.get(next) : null;
    }
}
