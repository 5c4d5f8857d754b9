/* Stand-in for the navigation UI's app bar configuration (b.q.v.c_2): the top-level destinations, which show no up arrow. */
package b.q.v;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public final Set<Integer> a;

    public c_2(Set<Integer> topLevelDestinations, Object openableLayout, Object fallbackListener, Object unused) {
        this.a = topLevelDestinations;
    }

    /** Builder holding the top-level destination ids. */
    public static class b_2 {
        public final Set<Integer> a = new HashSet<>();

        public b_2(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                a.add(id);
            }
        }
    }
}
