/* Stand-in for Java-WebSocket's obfuscated sub-protocol (j.a.l.b): hands on to Protocol. */
package j.a.l;

import org.java_websocket.protocols.Protocol;

/**
 * A WebSocket sub-protocol; the empty name accepts clients that ask for none.
 */
public class b_2 extends Protocol {

    public b_2(String name) {
        super(name);
    }
}
