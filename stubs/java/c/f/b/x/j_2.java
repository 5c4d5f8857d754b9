/* Stand-in for the remote-config library's config of one namespace. No server here: a fetch brings nothing, so values come from the defaults. */
package c.f.b.x;

import android.content.Context;

import c.d.a.b_2;
import c.f.a.b.g.Task;
import c.f.b.x.r.ConfigCache;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * The config values of one namespace: with no server, its defaults.
 */
public class j_2 {
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);

    /** The application context. */
    public final Context a;
    /** Runs the config's work (here on the calling thread). */
    public final Executor c_4 = Runnable::run;
    /** The defaults. */
    public final ConfigCache f = new ConfigCache();
    volatile o settings;

    j_2(Context context) {
        this.a = context;
    }

    /** The value of {@code key} as a boolean: nothing is ever fetched, so the default, else false. */
    public boolean c(String key) {
        String value = f.get(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** Fetches and activates; with no server nothing is fetched, so nothing new is activated (false). */
    public Task<Boolean> a() {
        return b_2.m(false);
    }
}
