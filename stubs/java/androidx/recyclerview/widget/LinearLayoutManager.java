/* Stand-in for the RecyclerView library's LinearLayoutManager: makes and binds a row per adapter item, in a line. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes are ignored, while the library's constructor reads orientation from them.
        this(context, VERTICAL, false);
    }

    /** Lays the rows out again from the adapter. */
    @SuppressWarnings("unchecked")
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView view = recyclerView;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = view.getAdapter();
        view.setOrientation(orientation);
        view.removeAllViews();
        // Binds every item on each pass, while the library's manager lays out only visible rows
        // and reuses views.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(view, adapter.getItemViewType(position));
            if (holder != null) {
                adapter.onBindViewHolder(holder, position);
                view.addView(holder.itemView, reverseLayout ? 0 : view.getChildCount());
            }
        }
    }
}
