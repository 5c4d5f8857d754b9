/* Stand-in for the remote-config library's settings. */
package c.f.b.x;

/**
 * Remote-config settings: the minimum time between fetches.
 */
public class o {
    final long fetchIntervalSeconds;

    public o(b_2 builder, Object unused) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    /** Builds settings. */
    public static class b_2 {
        long fetchIntervalSeconds = 12 * 60 * 60;

        /** Sets the minimum time between fetches. */
        public b_2 a(long fetchIntervalSeconds) {
            this.fetchIntervalSeconds = fetchIntervalSeconds;
            return this;
        }
    }
}
