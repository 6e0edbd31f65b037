/*
 * Measures the display with DisplayMetrics; for example, 1080 by 1920 pixels at 480 dpi gives 2.25
 * and 4 inches, so a diagonal of about 4.59.
 */
package util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AndroidUtil {
    /**
     * The screen's diagonal in inches, from its pixels and dpi.
     */
    public static double getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }
}
