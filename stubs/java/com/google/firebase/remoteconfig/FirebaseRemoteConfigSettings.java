/* Stand-in for Firebase's FirebaseRemoteConfigSettings. */
package com.google.firebase.remoteconfig;

/**
 * Remote-config settings: the minimum time between fetches.
 */
public class FirebaseRemoteConfigSettings {
    final long fetchIntervalSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    /** Builds settings. */
    public static class Builder {
        long fetchIntervalSeconds = 12 * 60 * 60;

        /** Sets the minimum time between fetches. */
        public Builder setMinimumFetchIntervalInSeconds(long fetchIntervalSeconds) {
            // Firebase rejects a negative interval with IllegalArgumentException; this stub stores
            // any value.
            this.fetchIntervalSeconds = fetchIntervalSeconds;
            return this;
        }
    }
}
