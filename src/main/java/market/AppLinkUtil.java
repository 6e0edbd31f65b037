package market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norritec.ads.Activity_ads_wall;

/**
 * Links out of the app: its own store listing, and the ads wall that lists the other apps.
 */
public class AppLinkUtil {
    public static void openRatePage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * The Pro upgrade is this app's in-app product, so its store listing is the page to open.
     */
    public static void openProVersion(Context context) {
        openRatePage(context);
    }

    public static void openMoreApps(Context context) {
        context.startActivity(new Intent(context, Activity_ads_wall.class));
    }
}
