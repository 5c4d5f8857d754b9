/* Stand-in for the JSON library's array: hands on to org.json. */
package j.b;

import org.json.JSONArray;

/**
 * A JSON array.
 */
public class a_2 extends JSONArray {
}
