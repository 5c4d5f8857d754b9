/*
 * Covers the LibraryHelpers argument checks, the text and HTTP helpers, tree traversal, and the
 * steps that move bytes between a conn object and a channel. Mem provides the channel: cap bounds
 * how much each write accepts, which forces partial writes, and reads drain a fixed string before
 * reporting end of stream. The byte tests treat batch's true as all output written and false as
 * bytes still pending. They also check that reaching end of stream marks conn closed.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import j.a.c_2;
import j.a.f_2;
import j.a.g.a_2;
import j.c.l.j_2;
import j.c.l.o;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

import org.junit.Test;

public class LibraryHelpersTest {

    /** In-memory channel: reads from given bytes (-1 once empty), takes at most cap bytes a write. */
    static class Mem implements ByteChannel {
        final ByteBuffer in;
        /**
         * Bytes accepted per write call; a cap of 0 accepts nothing.
         */
        final int cap;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Mem(String in, int cap) {
            this.in = ByteBuffer.wrap(in.getBytes());
            this.cap = cap;
        }

        public int read(ByteBuffer dst) {
            // −1 comes only after every byte has been handed out, as the ReadableByteChannel
            // contract expects.
            if (!in.hasRemaining()) return -1;
            int n = Math.min(dst.remaining(), in.remaining());
            for (int i = 0; i < n; i++) dst.put(in.get());
            return n;
        }

        public int write(ByteBuffer src) {
            // Copies at most cap bytes and advances src by that many, so the caller sees a partial
            // write while bytes remain.
            int n = Math.min(cap, src.remaining());
            for (int i = 0; i < n; i++) out.write(src.get());
            return n;
        }

        public boolean isOpen() { return true; }

        public void close() { }
    }

    static ByteBuffer buf(String s) {
        return ByteBuffer.wrap(s.getBytes());
    }

    /**
     * Labels a node in the traversal log: its name for a j_2, and # for any other o.
     */
    static String name(o node) {
        return node instanceof j_2 ? ((j_2) node).name : "#";
    }

    @Test
    public void argumentChecks() {
        // Each check throws IllegalArgumentException, using the given message when there is one
        // and Must be true as isTrue's default.
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> LibraryHelpers.isFalse(true, "m")).getMessage());
        LibraryHelpers.isFalse(false, "m");
        assertEquals("Must be true", assertThrows(IllegalArgumentException.class, () -> LibraryHelpers.isTrue(false)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> LibraryHelpers.isTrue(false, "m"));
        LibraryHelpers.isTrue(true, "m");
        assertThrows(IllegalArgumentException.class, () -> LibraryHelpers.notEmpty(""));
        assertThrows(IllegalArgumentException.class, () -> LibraryHelpers.notEmpty(null, "m"));
        LibraryHelpers.notEmpty("x");
        assertThrows(IllegalArgumentException.class, () -> LibraryHelpers.notNull(null));
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> LibraryHelpers.notNull(null, "m")).getMessage());
    }

    @Test
    public void lowerTrimMethodAndPath() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("title", LibraryHelpers.lowerCase("TITLE"));
        } finally {
            Locale.setDefault(saved);
        }
        // null lowers to the empty string instead of throwing.
        assertEquals("", LibraryHelpers.lowerCase(null));
        assertEquals("a b", LibraryHelpers.normalize("  A B "));
        // Only exact upper-case GET and HEAD are refused, so get passes; a null method throws
        // NullPointerException.
        assertFalse(LibraryHelpers.permitsRequestBody("GET") || LibraryHelpers.permitsRequestBody("HEAD"));
        assertTrue(LibraryHelpers.permitsRequestBody("get") && LibraryHelpers.permitsRequestBody("POST"));
        assertThrows(NullPointerException.class, () -> LibraryHelpers.permitsRequestBody(null));
        // The query is kept when present, and no question mark is added when there is none.
        assertEquals("/a?b=1", LibraryHelpers.requestPath(HttpUrl.get("http://h/a?b=1")));
        assertEquals("/a", LibraryHelpers.requestPath(HttpUrl.get("http://h/a")));
    }

    @Test
    public void walkEntersAndLeavesEachNodeOnce() {
        o c = new o();
        j_2 a = new j_2("p", c);
        j_2 b = new j_2("p");
        // Under root the shape is div(p(c), o, span(p)); c and the bare o are not j_2, so they log
        // as #.
        j_2 root = new j_2("div", a, new o(), new j_2("span", b));
        o sibling = new j_2("p");
        // root and sibling are passed to another o; the expected log ends when div is left and
        // never visits sibling.
        new o(root, sibling);
        List<String> log = new ArrayList<>();
        // Here b logs entry and a logs exit; depth counts from 0 at the start node, and a node's
        // exit follows all of its children.
        LibraryHelpers.traverse(new j.c.n.e_2() {
            public void b(o node, int depth) { log.add("+" + name(node) + depth); }
            public void a(o node, int depth) { log.add("-" + name(node) + depth); }
        }, root);
        assertEquals(List.of("+div0", "+p1", "+#2", "-#2", "-p1", "+#1", "-#1",
                "+span1", "+p2", "-p2", "-span1", "-div0"), log);
        // collect returns the matching elements in visit order, so a comes before b, and sibling
        // never appears.
        assertEquals(List.of(a, b), LibraryHelpers.collect((top, el) -> el.name.equals("p"), root));
    }

    @Test
    public void writesQueueInOrderAndKeepsPartialBuffer() throws Exception {
        j.a.e_2 conn = new j.a.e_2();
        ByteBuffer first = buf("abcde");
        conn.a.add(first);
        conn.a.add(buf("fg"));
        Mem ch = new Mem("", 3);
        // With cap 3, the first batch writes abc of abcde and stops on the partial write,
        // returning false with the same buffer still at the head and 2 bytes left. The next call
        // finishes de, writes fg, empties the queue and returns true.
        assertFalse(LibraryHelpers.batch(conn, ch));
        assertSame(first, conn.a.peek());
        assertEquals(2, first.remaining());
        assertTrue(LibraryHelpers.batch(conn, ch));
        assertEquals("abcdefg", ch.out.toString());
        assertTrue(conn.a.isEmpty());
    }

    @Test
    public void flushedServerExchangeCloses() throws Exception {
        j.a.e_2 conn = new j.a.e_2();
        // With these fields set, batch throws IllegalStateException until conn.o is false; after
        // that it returns true and marks conn closed.
        conn.g = true;
        conn.j_3 = new a_2();
        conn.j_3.a = c_2.b_2.SERVER;
        assertThrows(IllegalStateException.class, () -> LibraryHelpers.batch(conn, new Mem("", 9)));
        conn.o = false;
        assertTrue(LibraryHelpers.batch(conn, new Mem("", 9)));
        assertTrue(conn.closed);
    }

    @Test
    public void pendingWrapperWritesAreFlushed() throws Exception {
        Mem inner = new Mem("", 3);
        f_2 wrapper = new f_2(inner, 8);
        wrapper.write(buf("abcdefg"));
        j.a.e_2 conn = new j.a.e_2();
        // batch also drains output held by the wrapper, even with conn's queue empty: it takes two
        // calls, false then true, before all seven bytes reach inner.
        assertFalse(LibraryHelpers.batch(conn, wrapper));
        assertTrue(LibraryHelpers.batch(conn, wrapper));
        assertEquals("abcdefg", inner.out.toString());
    }

    @Test
    public void readsAndEndOfStream() throws Exception {
        j.a.e_2 conn = new j.a.e_2();
        Mem ch = new Mem("xyz", 0);
        // A zero-capacity buffer makes read return false, and conn stays open through the next
        // read.
        assertFalse(LibraryHelpers.read(ByteBuffer.allocate(0), conn, ch));
        ByteBuffer b = ByteBuffer.allocate(8);
        assertTrue(LibraryHelpers.read(b, conn, ch));
        // b reports 3 remaining, the bytes of xyz, not 5 free slots, so it is left ready for
        // reading.
        assertEquals(3, b.remaining());
        assertFalse(conn.closed);
        // The channel is now drained, so read gets −1, returns false and closes conn.
        assertFalse(LibraryHelpers.read(b, conn, ch));
        assertTrue(conn.closed);

        j.a.e_2 conn2 = new j.a.e_2();
        f_2 wrapper = new f_2(new Mem("abcdef", 0), 8);
        wrapper.read(ByteBuffer.allocate(4));
        // After one direct wrapper read, readMore returns true for a one-byte buffer and then
        // false for b, leaving it one byte; once the wrapper has been read again, false comes with
        // conn2 closed.
        assertTrue(LibraryHelpers.readMore(ByteBuffer.allocate(1), conn2, wrapper));
        assertFalse(LibraryHelpers.readMore(b, conn2, wrapper));
        assertEquals(1, b.remaining());
        wrapper.read(ByteBuffer.allocate(4));
        assertFalse(LibraryHelpers.readMore(b, conn2, wrapper));
        assertTrue(conn2.closed);
    }
}
