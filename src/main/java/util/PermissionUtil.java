/*
 * Shows a two-button dialog about a refused permission. Its message comes from the given string
 * resource, the first button starts the system app-details screen for this package, and Cancel
 * only dismisses.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norritec.quadratic.R;

public class PermissionUtil {
    /**
     * A dialog with the message and a button that opens the app's page in the system settings,
     * where a permission refused for good can still be given.
     */
    public static void showSettingsDialog(Context context, Activity activity, int messageResId) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(messageResId))
                .setPositiveButton(context.getString(R.string.SETTINGS), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uri.fromParts builds package:<name>, the form the app-details settings
                        // action takes to pick the app.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(context.getString(R.string.CANCEL), null)
                .show();
    }
}
