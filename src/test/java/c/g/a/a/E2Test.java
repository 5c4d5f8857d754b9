package c.g.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import h.r;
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

import org.junit.Test;

public class E2Test {

    /** In-memory channel: reads from given bytes (-1 once empty), takes at most cap bytes a write. */
    static class Mem implements ByteChannel {
        final ByteBuffer in;
        final int cap;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Mem(String in, int cap) {
            this.in = ByteBuffer.wrap(in.getBytes());
            this.cap = cap;
        }

        public int read(ByteBuffer dst) {
            if (!in.hasRemaining()) return -1;
            int n = Math.min(dst.remaining(), in.remaining());
            for (int i = 0; i < n; i++) dst.put(in.get());
            return n;
        }

        public int write(ByteBuffer src) {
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

    static String name(o node) {
        return node instanceof j_2 ? ((j_2) node).name : "#";
    }

    @Test
    public void argumentChecks() {
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> e_2.c(true, "m")).getMessage());
        e_2.c(false, "m");
        assertEquals("Must be true", assertThrows(IllegalArgumentException.class, () -> e_2.d(false)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> e_2.e(false, "m"));
        e_2.e(true, "m");
        assertThrows(IllegalArgumentException.class, () -> e_2.h(""));
        assertThrows(IllegalArgumentException.class, () -> e_2.i(null, "m"));
        e_2.h("x");
        assertThrows(IllegalArgumentException.class, () -> e_2.j(null));
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> e_2.k(null, "m")).getMessage());
    }

    @Test
    public void lowerTrimMethodAndPath() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("title", e_2.f("TITLE"));
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals("", e_2.f(null));
        assertEquals("a b", e_2.g("  A B "));
        assertFalse(e_2.l("GET") || e_2.l("HEAD"));
        assertTrue(e_2.l("get") && e_2.l("POST"));
        assertThrows(NullPointerException.class, () -> e_2.l(null));
        assertEquals("/a?b=1", e_2.o(new r("http://h/a?b=1")));
        assertEquals("/a", e_2.o(new r("http://h/a")));
    }

    @Test
    public void walkEntersAndLeavesEachNodeOnce() {
        o c = new o();
        j_2 a = new j_2("p", c);
        j_2 b = new j_2("p");
        j_2 root = new j_2("div", a, new o(), new j_2("span", b));
        o sibling = new j_2("p");
        new o(root, sibling);
        List<String> log = new ArrayList<>();
        e_2.p(new j.c.n.e_2() {
            public void b(o node, int depth) { log.add("+" + name(node) + depth); }
            public void a(o node, int depth) { log.add("-" + name(node) + depth); }
        }, root);
        assertEquals(List.of("+div0", "+p1", "+#2", "-#2", "-p1", "+#1", "-#1",
                "+span1", "+p2", "-p2", "-span1", "-div0"), log);
        assertEquals(List.of(a, b), e_2.b((top, el) -> el.name.equals("p"), root));
    }

    @Test
    public void writesQueueInOrderAndKeepsPartialBuffer() throws Exception {
        j.a.e_2 conn = new j.a.e_2();
        ByteBuffer first = buf("abcde");
        conn.a.add(first);
        conn.a.add(buf("fg"));
        Mem ch = new Mem("", 3);
        assertFalse(e_2.a(conn, ch));
        assertSame(first, conn.a.peek());
        assertEquals(2, first.remaining());
        assertTrue(e_2.a(conn, ch));
        assertEquals("abcdefg", ch.out.toString());
        assertTrue(conn.a.isEmpty());
    }

    @Test
    public void flushedServerExchangeCloses() throws Exception {
        j.a.e_2 conn = new j.a.e_2();
        conn.g = true;
        conn.j_3 = new a_2();
        conn.j_3.a = c_2.b_2.SERVER;
        assertThrows(IllegalStateException.class, () -> e_2.a(conn, new Mem("", 9)));
        conn.o = false;
        assertTrue(e_2.a(conn, new Mem("", 9)));
        assertTrue(conn.closed);
    }

    @Test
    public void pendingWrapperWritesAreFlushed() throws Exception {
        Mem inner = new Mem("", 3);
        f_2 wrapper = new f_2(inner, 8);
        wrapper.write(buf("abcdefg"));
        j.a.e_2 conn = new j.a.e_2();
        assertFalse(e_2.a(conn, wrapper));
        assertTrue(e_2.a(conn, wrapper));
        assertEquals("abcdefg", inner.out.toString());
    }

    @Test
    public void readsAndEndOfStream() throws Exception {
        j.a.e_2 conn = new j.a.e_2();
        Mem ch = new Mem("xyz", 0);
        assertFalse(e_2.m(ByteBuffer.allocate(0), conn, ch));
        ByteBuffer b = ByteBuffer.allocate(8);
        assertTrue(e_2.m(b, conn, ch));
        assertEquals(3, b.remaining());
        assertFalse(conn.closed);
        assertFalse(e_2.m(b, conn, ch));
        assertTrue(conn.closed);

        j.a.e_2 conn2 = new j.a.e_2();
        f_2 wrapper = new f_2(new Mem("abcdef", 0), 8);
        wrapper.read(ByteBuffer.allocate(4));
        assertTrue(e_2.n(ByteBuffer.allocate(1), conn2, wrapper));
        assertFalse(e_2.n(b, conn2, wrapper));
        assertEquals(1, b.remaining());
        wrapper.read(ByteBuffer.allocate(4));
        assertFalse(e_2.n(b, conn2, wrapper));
        assertTrue(conn2.closed);
    }
}
