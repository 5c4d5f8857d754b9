/* Stand-in for the WebSocket library's wrapped byte channel, which buffers on both sides. */
package j.a;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Wraps a channel: writes the channel doesn't take stay pending, and bytes read from the channel
 * that don't fit the caller's buffer are held for later.
 */
public class f_2 implements ByteChannel {
    private final ByteChannel inner;
    private final ByteBuffer held;
    private final Queue<ByteBuffer> pending = new ArrayDeque<>();
    private boolean ended;

    public f_2(ByteChannel inner, int readSize) {
        this.inner = inner;
        this.held = ByteBuffer.allocate(readSize);
        held.flip();
    }

    /** Takes all of src; what the channel doesn't accept now stays pending. */
    @Override
    public int write(ByteBuffer src) throws IOException {
        int n = src.remaining();
        if (pending.isEmpty()) {
            inner.write(src);
        }
        if (src.hasRemaining()) {
            ByteBuffer copy = ByteBuffer.allocate(src.remaining());
            copy.put(src).flip();
            pending.add(copy);
        }
        return n;
    }

    /** Whether writes are pending. */
    public boolean h() {
        return !pending.isEmpty();
    }

    /** Writes pending buffers in order until the channel stops taking them. */
    public void H() throws IOException {
        while (!pending.isEmpty()) {
            inner.write(pending.peek());
            if (pending.peek().hasRemaining()) {
                return;
            }
            pending.poll();
        }
    }

    /** Hands on held bytes, reading more from the channel once none are held. */
    @Override
    public int read(ByteBuffer dst) throws IOException {
        if (!held.hasRemaining()) {
            held.clear();
            ended = inner.read(held) == -1;
            held.flip();
        }
        return e(dst);
    }

    /** Hands on held bytes only; -1 when none are held and the channel has ended. */
    public int e(ByteBuffer dst) {
        if (!held.hasRemaining() && ended) {
            return -1;
        }
        int n = Math.min(dst.remaining(), held.remaining());
        ByteBuffer part = held.duplicate();
        part.limit(part.position() + n);
        dst.put(part);
        held.position(held.position() + n);
        return n;
    }

    /** Whether bytes are held for reading. */
    public boolean o() {
        return held.hasRemaining();
    }

    @Override
    public boolean isOpen() {
        return inner.isOpen();
    }

    @Override
    public void close() throws IOException {
        inner.close();
    }
}
