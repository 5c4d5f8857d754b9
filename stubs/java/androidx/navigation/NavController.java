/*
 * Stand-in for the navigation library's NavController: reads the graph named by the host view's
 * tag (res/xml/<tag>.xml: <fragment android:id android:name android:label/> entries, the first is
 * the start), shows each destination's fragment in the host view and tells listeners.
 */
package androidx.navigation;

import android.content.res.XmlResourceParser;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NavController {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** Told of every destination shown. */
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, int destinationId, CharSequence label);
    }

    private final ViewGroup host;
    private final AppCompatActivity activity;
    private final Map<Integer, String> fragmentClasses = new LinkedHashMap<>();
    private final Map<Integer, CharSequence> labels = new LinkedHashMap<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    private int current;

    public NavController(ViewGroup host) {
        this.host = host;
        this.activity = (AppCompatActivity) host.getContext();
        int graph = activity.getResources().getIdentifier(host.getTag().toString(), "xml", activity.getPackageName());
        try (XmlResourceParser parser = activity.getResources().getXml(graph)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("fragment")) {
                    int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                    fragmentClasses.put(id, parser.getAttributeValue(ANDROID, "name"));
                    labels.put(id, activity.getText(parser.getAttributeResourceValue(ANDROID, "label", 0)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read navigation graph " + host.getTag(), e);
        }
        // The first fragment entry becomes the start here, whereas the Navigation library takes
        // the graph's app:startDestination.
        navigate(fragmentClasses.keySet().iterator().next());
    }

    /** Adds a listener and tells it the destination shown now. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        listener.onDestinationChanged(this, current, labels.get(current));
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    /** Shows the destination's fragment; false for an id that is no destination. */
    public boolean navigate(int destinationId) {
        // An unknown id gives false here, while the library's navigate(int) returns nothing and
        // throws IllegalArgumentException.
        String fragmentClass = fragmentClasses.get(destinationId);
        if (fragmentClass == null) {
            return false;
        }
        try {
            // Each navigation swaps the host's fragment with no back stack, unlike the library's
            // controller, which keeps one for popBackStack.
            activity.getSupportFragmentManager().replace(host, (Fragment) Class.forName(fragmentClass).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + fragmentClass, e);
        }
        current = destinationId;
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, destinationId, labels.get(destinationId));
        }
        return true;
    }
}
