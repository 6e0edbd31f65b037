/*
 * Shows a titled message dialog built from the given context; the OK button has a null listener,
 * so pressing it only dismisses the dialog.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;

import com.norritec.quadratic.R;

public class DialogUtil {
    /**
     * A message dialog with an OK button that closes it.
     */
    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.OK), null)
                .show();
    }
}
