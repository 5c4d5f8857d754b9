package c.g.a.a;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Date;
import java.util.HashMap;

public final class a_2 {
    @SuppressLint("StaticFieldLeak")
    public static a_2 j;
    public final d_2 b = new d_2();
    public byte c = 10;
    public byte d = 10;
    public byte e = 1;
    public final HashMap<String, Short> f = new HashMap<>();
    public byte g = 1;
    public boolean h = false;
    public c_2 i = new b_2.d_2();
    public final Context a;

    /**
     * Keeps the application context, so the static j never holds an Activity.
     */
    public a_2(Context context) {
        this.a = context.getApplicationContext();
    }

    // Whether at least the given number of days has passed since lastTime.
    public static boolean a(long lastTime, byte interval) {
        // Days become milliseconds in long arithmetic, so an interval of 10 gives 864,000,000 ms.
        return new Date().getTime() - lastTime >= interval * 24L * 60 * 60 * 1000;
    }
}
