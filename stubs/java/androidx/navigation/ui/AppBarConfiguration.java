/* Stand-in for the navigation UI's AppBarConfiguration: the top-level destinations, which show no up arrow. */
package androidx.navigation.ui;

import java.util.HashSet;
import java.util.Set;

public class AppBarConfiguration {
    public final Set<Integer> mTopLevelDestinations;

    public AppBarConfiguration(Set<Integer> topLevelDestinations, Object openableLayout, Object fallbackListener, Object unused) {
        // The drawer and fallback-listener arguments are ignored, unlike the library's
        // configuration, which keeps them.
        this.mTopLevelDestinations = topLevelDestinations;
    }

    /** Builder holding the top-level destination ids. */
    public static class Builder {
        public final Set<Integer> mTopLevelDestinations = new HashSet<>();

        public Builder(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                mTopLevelDestinations.add(id);
            }
        }
    }
}
