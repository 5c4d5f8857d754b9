/*
 * Stand-in for the material library's BottomNavigationView: a row of one button per item of the
 * menu named by the layout attribute app:menu; a tap asks the listener, which may check the item.
 */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    /** Told of the item tapped; true checks it. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        // No item limit here, while the material library throws for more than five items.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView button = new TextView(context);
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            button.setOnClickListener(view -> {
                if (listener == null || listener.onNavigationItemSelected(item)) {
                    setSelectedItemId(item.getItemId());
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Checks the item with this id and unchecks the others; the listener is not told. */
    public void setSelectedItemId(int itemId) {
        // The material library's view instead passes the selection to the listener and checks the
        // item only when the listener accepts it.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean checked = item.getItemId() == itemId;
            item.setCheckable(true).setChecked(checked);
            TextView button = (TextView) getChildAt(i);
            // Fixed colors here, while the material library takes them from itemTextColor and the
            // theme.
            button.setTextColor(checked ? Color.rgb(0, 87, 184) : Color.DKGRAY);
            button.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
