/* Stand-in for Firebase's ConfigContainer: a set of key/value configs and when they were fetched. */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One set of config values.
 */
public class ConfigContainer {
    /** The fetch time given to defaults, which are never fetched. */
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    final JSONObject configs;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abt, JSONObject personalization) throws JSONException {
        // Firebase also keeps fetch time, abt and personalization; this stub drops them.
        this.configs = configs;
    }
}
