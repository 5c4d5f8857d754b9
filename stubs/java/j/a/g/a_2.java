/* Stand-in for the WebSocket library's draft: the protocol version a connection speaks. */
package j.a.g;

import j.a.c_2;

/**
 * A draft, holding the role (client or server) of its side.
 */
public class a_2 {
    public c_2.b_2 a;
}
