/*
 * Starts a view intent for the link parsed as a URI, so whichever app handles that kind of link
 * opens it.
 */
package launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdLauncher {
    /**
     * Opens an ad's link.
     */
    public static void open(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
