/* Stand-in for the WebSocket library's socket type, which holds the role enum. */
package j.a;

/**
 * A WebSocket end.
 */
public interface c_2 {

    /** Which side of the connection this end is. */
    enum b_2 {
        CLIENT, SERVER
    }
}
