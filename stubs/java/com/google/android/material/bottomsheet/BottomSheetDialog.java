/* Stand-in for the material library's BottomSheetDialog under its public name, handing on to c.f.a.c.i.d_2. */
package com.google.android.material.bottomsheet;

import android.content.Context;

import c.f.a.c.i.d_2;

public class BottomSheetDialog extends d_2 {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
