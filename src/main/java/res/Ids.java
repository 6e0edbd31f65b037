/*
 * Copies two generated R view ids into constants of its own.
 */
package res;

import com.norritec.quadratic.R;

/**
 * View ids of the ui controls.
 */
public class Ids {
    public static final int editText = R.id.editText;
    public static final int clearButton = R.id.clearButton;
}
