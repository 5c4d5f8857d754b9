/* Stand-in for a core library class (b.h.b.b_2) whose static int the main screen reads. */
package b.h.b;

public class b_2 {
    public static int b;
}
