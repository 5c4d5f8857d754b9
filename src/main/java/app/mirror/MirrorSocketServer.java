/*
 * Wraps the Java-WebSocket library's server. It listens on a port on all interfaces, accepts only
 * the one protocol draft it is given, and remembers the thread that runs its loop. It ignores
 * opens, closes and incoming messages and prints errors. Sending to connected pages is left to the
 * library's broadcast methods.
 */
package app.mirror;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Collections;

/**
 * WebSocket server that pushes the scoreboard to every open score page through broadcast.
 */
public class MirrorSocketServer extends WebSocketServer {

    /** The thread running the server, set once it has started. */
    public Thread selectorThread;

    /** Creates the server on the given port of all interfaces, speaking the given draft. */
    public MirrorSocketServer(int port, Draft draft) {
        super(new InetSocketAddress(port), Collections.singletonList(draft));
        setReuseAddr(true);
    }

    @Override
    public void run() {
        // This is set before the library's loop runs, so it stays null until start has launched
        // run on the server's own thread.
        selectorThread = Thread.currentThread();
        super.run();
    }

    /** Stops the server, closing every connection, waiting at most a second. */
    @Override
    public void stop() throws InterruptedException {
        stop(1000);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
