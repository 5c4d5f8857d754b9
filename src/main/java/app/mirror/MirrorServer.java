/*
 * Serves one fixed page, index.html read from the assets once in the constructor, to every HTTP
 * request on a port. The constructor binds the port and starts a daemon thread running run, which
 * accepts connections one at a time, passes each to answer and then closes it. stop closes the
 * listening socket, which makes the blocked accept throw and ends the loop, then joins the thread.
 */
package app.mirror;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Small HTTP/1.1 server that serves the score page from the app's assets to any browser. It runs
 * on its own thread, answers one request per connection and then closes it.
 */
public class MirrorServer implements Runnable {

    /** Marker for the screen that owns the server. */
    public interface ActivityHolder {
    }

    private final ServerSocket serverSocket;
    private final Thread thread;
    private final byte[] page;

    /**
     * Reads the page from the assets, binds the port on all interfaces and starts serving at once.
     */
    public MirrorServer(Context context, int port, ActivityHolder holder) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The asset is copied into memory in 4096-byte chunks, and every response later sends
        // these same bytes.
        try (InputStream in = context.getAssets().open("index.html")) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        page = out.toByteArray();
        serverSocket = new ServerSocket();
        // Reuse must be set before bind to take effect. It lets the port be bound again soon after
        // an earlier socket on it has closed.
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(port));
        thread = new Thread(this, "MirrorServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** Tells whether the server is running. */
    public boolean isAlive() {
        return thread.isAlive() && !serverSocket.isClosed();
    }

    /** Stops the server: closes the socket and waits for its thread to end. */
    public void stop() throws IOException, InterruptedException {
        serverSocket.close();
        thread.join();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                // A client that stays silent for 5 seconds makes a read throw, which drops it, so
                // it cannot hold the single serving thread longer than that.
                socket.setSoTimeout(5000);
                answer(socket);
            } catch (IOException e) {
                // A closed server socket ends the loop; a failed connection is just dropped.
            }
        }
    }

    /** Reads one request and answers it with the page. */
    private void answer(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String line;
        // Reading stops at the blank line after the headers or at end of stream. ISO-8859-1 maps
        // every byte to one char, so decoding cannot fail.
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // The request line and headers are read past; every request gets the page.
        }
        String head = "HTTP/1.1 200 OK\r\n"
                + "Content-Type: text/html; charset=utf-8\r\n"
                + "Content-Length: " + page.length + "\r\n"
                + "Connection: close\r\n\r\n";
        OutputStream out = socket.getOutputStream();
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(page);
        out.flush();
    }
}
