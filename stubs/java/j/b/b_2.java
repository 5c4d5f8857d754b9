/* Stand-in for the JSON library's exception: hands on to org.json. */
package j.b;

import org.json.JSONException;

/**
 * A JSON value could not be built or read.
 */
public class b_2 extends JSONException {
    public b_2(String message) {
        super(message);
    }
}
