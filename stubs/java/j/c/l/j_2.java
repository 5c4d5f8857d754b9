/* Stand-in for the HTML parser's element. */
package j.c.l;

/**
 * An element: a node with a tag name.
 */
public class j_2 extends o {
    public final String name;

    public j_2(String name, o... children) {
        super(children);
        this.name = name;
    }
}
