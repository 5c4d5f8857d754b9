/* Stand-in for the remote-config library's config container: a set of key/value configs and when they were fetched. */
package c.f.b.x.r;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One set of config values.
 */
public class k {
    /** The fetch time given to defaults, which are never fetched. */
    public static final Date f = new Date(0L);

    final JSONObject configs;

    public k(JSONObject configs, Date fetchTime, JSONArray abt, JSONObject personalization) throws JSONException {
        this.configs = configs;
    }
}
