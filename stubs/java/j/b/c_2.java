/* Stand-in for the JSON library's object: hands on to org.json. */
package j.b;

import org.json.JSONObject;

import java.util.Map;

/**
 * A JSON object.
 */
public class c_2 extends JSONObject {
    public c_2() {
    }

    /** An object holding the entries of {@code map}. */
    public c_2(Map<?, ?> map) {
        super(map);
    }
}
