/*
 * Wraps an AlertDialog.Builder, and init must run before show, since show uses the builder that
 * init creates. Both buttons go through choose, which passes the dialog's title as the id, so one
 * listener can tell several dialogs apart by title.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a message and two buttons. The listener is read when a button is
 * pressed, so it may be set after show(); it is told the title and the button's position, 0 for
 * the first and BUTTON_SECOND for the second.
 */
public class ChoiceDialog {
    public static final int BUTTON_SECOND = 1;
    AlertDialog.Builder builder;
    ChoiceListener listener;

    public void init(Context context, Activity activity, String title, String message,
                     String firstButton, String secondButton, int iconId) {
        // With setCancelable(false), back or a touch outside does not close the dialog, so the
        // only way out is a button, and every button reaches the listener.
        builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(iconId)
                .setCancelable(false)
                .setPositiveButton(firstButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(title, 0);
                    }
                })
                .setNegativeButton(secondButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(title, BUTTON_SECOND);
                    }
                });
    }

    void choose(String id, int pos) {
        // With no listener set, a press only closes the dialog.
        if (listener != null) listener.onChoice(id, pos);
    }

    public void show() {
        builder.show();
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }
}
