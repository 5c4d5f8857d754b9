/* Stand-in for the WebSocket library's connection: its outgoing queue and close state. */
package j.a;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A connection with a queue of outgoing buffers and a pending close (code n, message m, remote o).
 */
public class e_2 {
    public final Queue<ByteBuffer> a = new ArrayDeque<>();
    /** Set when the connection should close once the queue is flushed. */
    public boolean g;
    public j.a.g.a_2 j_3;
    public int n;
    public String m;
    public Boolean o;
    /** Set once the connection is closed or its stream ended. */
    public boolean closed;

    /** Closes the connection. */
    public void e(int code, String message, Boolean remote) {
        closed = true;
    }

    /** Marks the end of the incoming stream, which closes the connection. */
    public void i() {
        closed = true;
    }
}
