/* Stand-in for the material library's BottomSheetDialog: a themed dialog that sits at the bottom of the screen. */
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        // There is no sliding or drag-to-dismiss, unlike the material library's sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
