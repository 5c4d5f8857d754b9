/*
 * Static helpers that share no state. batch, read and readMore move bytes between ByteBuffers and
 * channels and report the outcome as a boolean, and collect hands traverse an evaluator that
 * gathers matching nodes. The rest check arguments by throwing IllegalArgumentException,
 * lower-case and trim text, and build the path-and-query of an HttpUrl.
 */
package app.util;

import j.c.l.j_2;
import j.c.l.o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.util.Locale;

import okhttp3.HttpUrl;

/**
 * Static helpers gathered from several libraries: argument checks, lower-casing, a walk over a
 * node tree, socket channel reads and writes, and HTTP request helpers.
 */
public final class LibraryHelpers {

    /**
     * Returns false after a partly written buffer. When the queue was empty on entry, it also
     * returns false while the j.a.f_2 channel still reports h(); otherwise it returns true. With
     * buffers of 10 and 20 bytes queued and a channel that takes 25, the first is polled, the
     * second keeps 5 bytes and false is returned.
     */
    public static boolean batch(j.a.e_2 exchange, ByteChannel channel) throws IOException
    {
        // This is set only when the queue was empty on entry, so the final h() check applies only
        // to that case.
        j.a.f_2 flushing = null;
        // Queued buffers are written in order.
        ByteBuffer buf = exchange.a.peek();
        // When nothing is queued and the channel is a j.a.f_2 reporting h(), H() is called
        // instead.
        if (buf == null) {
            if (channel instanceof j.a.f_2) {
                flushing = ((j.a.f_2) channel);
                if (flushing.h()) {
                    flushing.H();
                }
            }
        } else {
            do {
                channel.write(buf);
                // A partial write returns false right away. The buffer stays at the head of the
                // queue and is resumed on the next call.
                if (buf.remaining() > 0)
                    return false;
                exchange.a.poll();
                buf = exchange.a.peek();
            } while (buf != null);
        }
        // Once the queue is empty and g is set, a SERVER-role exchange calls e with n, m and o. o
        // must be set before that, or this throws.
        if (exchange.a.isEmpty() && exchange.g) {
            j.a.g.a_2 ws_exchange = exchange.j_3;
            if (ws_exchange != null) {
                j.a.c_2.b_2 role = ws_exchange.a;
                if (role != null && role == j.a.c_2.b_2.SERVER) {
                    // n, m and o are read and e is called while the exchange's lock is held, so
                    // the check on o and the call see the same values.
                    synchronized (exchange) {
                        if (exchange.o == null)
                            throw new IllegalStateException("this method must be used in conjuction with flushAndClose");
                        exchange.e(exchange.n, exchange.m, exchange.o);
                    }
                }
            }
        }
        // The result stays false while the j.a.f_2 channel still reports h().
        if (flushing != null && ((j.a.f_2) channel).h())
        {
            return false;
        };
        return true;
    }

    /**
     * Collects every node under root that the query accepts into a fresh list, using the walk in
     * traverse.
     */
    public static j.c.n.c_2 collect(j.c.n.d_2 cssQuery, j_2 root) {
        // Each call gets its own result list, and root itself is passed to the walk at depth 0
        // like any other node.
        j.c.n.c_2 elements = new j.c.n.c_2();
        j.c.n.a_2 evaluator = new j.c.n.a_2(root, elements, cssQuery);
        traverse(evaluator, root);
        return elements;
    }

    // Depth-first walk over the node tree, calling b on entering and a on leaving each node.
    public static void traverse(j.c.n.e_2 traversor, o root) {
        o node = root;
        // depth rises on each f(0) step and falls on each j_3 step, so it is 0 again exactly when
        // the walk is back at root.
        int depth = 0;
        while (node != null) {
            traversor.b(node, depth);
            if (node.g() > 0) {
                node = node.f(0);
                depth++;
                continue;
            }
            // Climbs through j_3 while a node has no p(), closing each node it leaves.
            while (node.p() == null && depth > 0) {
                traversor.a(node, depth);
                node = node.j_3;
                depth--;
            }
            traversor.a(node, depth);
            // Stops after root is closed, so siblings of root are never visited.
            if (node == root)
                break;
            node = node.p();
        };
    }

    /**
     * Throws when the expression is true, the reverse of isTrue.
     */
    public static void isFalse(boolean expression, String errorMessage) {
        if (expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void isTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void isTrue(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static String lowerCase (String s) {
        if (s != null){
            // Locale.ENGLISH keeps the case mapping independent of the device locale. A null input
            // gives "".
            return s.toLowerCase(Locale.ENGLISH);
        } else {
            return "";
        }
    }

    public static String normalize (String s) {
        // Lower-cases before trimming, so "  ABC " becomes "abc".
        return lowerCase(s).trim();
    }

    public static void notEmpty (String s) {
        // Only null and a length of 0 throw; a string of spaces passes.
        if (s == null || s.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void notEmpty (String s, String errorMessage) {
        if (s == null || s.length() == 0) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void notNull (Object o) {
        if (o == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void notNull (Object o, String errorMessage) {
        if (o == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static boolean permitsRequestBody(String m)
    {
        // Only exact, case-sensitive GET and HEAD return false. A null method throws.
        if (m.equals("GET") || m.equals("HEAD"))
        {
            return false;
        }
        return true;
    }

    public static boolean read(ByteBuffer byteBuffer, j.a.e_2 connection, ByteChannel channel) throws IOException
    {
        // clear, read, then flip leaves the buffer holding only the bytes just read.
        byteBuffer.clear();
        // After flip, the buffer's limit equals the bytes read. For example, 12 bytes read into an
        // 8192-byte buffer leave position 0 and limit 12.
        int read = channel.read(byteBuffer);
        byteBuffer.flip();
        // End of stream calls i() on the connection. Both -1 and 0 return false.
        if (read == -1)
        {
            connection.i();
            return false;
        } else if (read == 0) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean readMore(ByteBuffer byteBuffer, j.a.e_2 connection, j.a.f_2 source)
    {
        byteBuffer.clear();
        int read = source.e(byteBuffer);
        byteBuffer.flip();
        if (read == -1)
        {
            connection.i();
            return false;
        }
        // When bytes arrive, the result is whatever o() reports, not whether bytes were read. A
        // read of 0 also reaches this line.
        return source.o();
    }

    public static String requestPath (HttpUrl url)
    {
        // Both parts stay percent-encoded as HttpUrl returns them, so a space in the path stays
        // %20.
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // With a query, path "/a" and query "b=1" give "/a?b=1".
        if (query == null) return path;
        return path + "?" + query;
    }
}
