/*
 * Stand-in for the RecyclerView widget: a LinearLayout whose layout manager lays out one row per
 * adapter item, and lays them out again whenever the adapter reports a change.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        layoutRows();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A change report lays the rows out again at once, while the library's view waits for its
        // next layout pass.
        adapter.observable.observers.add(this::layoutRows);
        layoutRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Adds an item decoration. */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** Describes the view, its adapter and layout manager, for error messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + getContext();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // onDraw runs after the rows are drawn, so decorations paint over them; the library calls
        // onDraw before the children and onDrawOver after.
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    private void layoutRows() {
        if (layoutManager != null && adapter != null) {
            // Both are empty here, unlike the library's Recycler, which holds views for reuse.
            layoutManager.onLayoutChildren(new Recycler(), new State());
        }
    }

    /** Gives the rows; notifyDataSetChanged() redraws them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /** Tells the views showing an adapter that its data changed. */
    public static class AdapterDataObservable {
        final List<Runnable> observers = new ArrayList<>();

        public void notifyChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }
    }

    /** The views of one row. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Lays out the rows with onLayoutChildren(..). */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public abstract void onLayoutChildren(Recycler recycler, State state);
    }

    /** Draws over the rows. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    /** The recycler handed to a layout pass. */
    public static class Recycler {
    }

    /** The state handed to a layout pass. */
    public static class State {
    }
}
