/* Stand-in for the RecyclerView library's divider decoration (b.r.b.l): a line of the theme's list divider between rows of a vertical list. */
package b.r.b;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public l(Context context, int orientation) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View row = parent.getChildAt(i);
            divider.setBounds(row.getLeft(), row.getBottom(), row.getRight(),
                    row.getBottom() + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(canvas);
        }
    }
}
