/* Stand-in for the remote-config library's config container: a set of key/value configs and when they were fetched. */
package c.f.b.x.r;

import java.util.Date;

/**
 * One set of config values.
 */
public class k {
    /** The fetch time given to defaults, which are never fetched. */
    public static final Date f = new Date(0L);

    final j.b.c_2 configs;

    public k(j.b.c_2 configs, Date fetchTime, j.b.a_2 abt, j.b.c_2 personalization) throws j.b.b_2 {
        this.configs = configs;
    }
}
