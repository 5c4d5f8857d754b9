/* Stand-in for the HTML parser's element list. */
package j.c.n;

import j.c.l.j_2;

import java.util.ArrayList;

/**
 * A list of elements.
 */
public class c_2 extends ArrayList<j_2> {
}
