/*
 * Copies one generated layout resource id into a constant of its own.
 */
package res;

import com.norritec.quadratic.R;

/**
 * Layout resources of the ui controls.
 */
public class Layouts {
    public static final int clearableEditText = R.layout.clearable_edit_text;
}
