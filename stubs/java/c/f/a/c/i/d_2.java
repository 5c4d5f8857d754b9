/* Stand-in for the material library's bottom sheet dialog (c.f.a.c.i.d_2): a themed dialog that sits at the bottom of the screen. */
package c.f.a.c.i;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class d_2 extends Dialog {
    public d_2(Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
