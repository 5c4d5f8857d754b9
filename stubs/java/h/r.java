/* Stand-in for the HTTP library's url type. */
package h;

import java.net.URI;

/**
 * An HTTP url, built from its text.
 */
public class r {
    private final URI uri;

    public r(String url) {
        this.uri = URI.create(url);
    }

    /** The encoded path, "/" when the url has none. */
    public String e() {
        String path = uri.getRawPath();
        return path == null || path.isEmpty() ? "/" : path;
    }

    /** The encoded query, or null when there is none. */
    public String g() {
        return uri.getRawQuery();
    }
}
