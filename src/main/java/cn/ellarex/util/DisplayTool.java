/*
 * Reads a context's display metrics once, for the screen width and for dip-to-pixel conversion.
 */
package cn.ellarex.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayTool {

    private final DisplayMetrics dm;

    public DisplayTool(Context context) {
        dm = context.getResources().getDisplayMetrics();
    }

    public int dip2px(double dip) {
        // Adds 0.5 before truncating so the result rounds: 10 dip at density 2.75 is 27.5, which
        // gives 28 px.
        return (int) (dip * dm.density + 0.5);
    }

    public int getwScreen() {
        return dm.widthPixels;
    }
}
