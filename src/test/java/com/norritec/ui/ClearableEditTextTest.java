/*
 * Checks ClearableEditText's clear button: it is hidden while the field is empty, shown once the
 * inner field has text, and a click empties the field, hides the button and refocuses the field.
 */
package com.norritec.ui;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClearableEditTextTest {
    @Test
    public void clearButtonShowsWithTextAndEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearableEditText field = new ClearableEditText(activity, null);
        // Set as content so the field sits in the activity's view tree when focus is checked.
        activity.setContentView(field);
        assertEquals(View.INVISIBLE, field.clearButton.getVisibility());
        // Text set on the inner EditText, not on the wrapper, must still show the button.
        field.getEditText().setText("12.5");
        assertEquals(View.VISIBLE, field.clearButton.getVisibility());
        field.clearButton.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.INVISIBLE, field.clearButton.getVisibility());
        assertTrue(field.getEditText().isFocused());
    }
}
