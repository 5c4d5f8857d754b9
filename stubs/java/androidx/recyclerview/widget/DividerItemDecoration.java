/* Stand-in for the RecyclerView library's DividerItemDecoration: a line of the theme's list divider between rows of a vertical list. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    /**
     * orientation is ignored, unlike the library's decoration.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (divider == null) {
            return;
        }
        // Skips the last row, while the library's decoration draws a divider under every child.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View row = parent.getChildAt(i);
            divider.setBounds(row.getLeft(), row.getBottom(), row.getRight(),
                    row.getBottom() + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(canvas);
        }
    }
}
