/*
 * Callback of ChoiceDialog, where id is the dialog's title and pos is 0 or BUTTON_SECOND.
 */
package dialog;

/**
 * Told which button of a ChoiceDialog was pressed.
 */
public interface ChoiceListener {
    void onChoice(String id, int pos);
}
