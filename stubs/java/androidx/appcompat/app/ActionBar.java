/* Stand-in for the app-compat library's ActionBar: the up arrow. */
package androidx.appcompat.app;

public abstract class ActionBar {
    /** Shows or hides the up arrow. */
    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);
}
