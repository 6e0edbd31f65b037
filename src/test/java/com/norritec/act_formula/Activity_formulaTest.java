/*
 * Runs two screens under Robolectric and checks what they show. The formula screen has the title
 * Formula and lists the five FormulaList entries, with rows 0 and 2 read back through the adapter.
 * The about screen shows the app name and the version name 1.0.
 */
package com.norritec.act_formula;

import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_about.Activity_about_main;
import com.norritec.quadratic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Activity_formulaTest {
    @Test
    public void formulaScreenListsNamesAndFormulas() {
        Activity_formula screen = Robolectric.buildActivity(Activity_formula.class).setup().get();
        assertEquals("Formula", screen.getTitle().toString());
        ListView lv = screen.findViewById(R.id.lv);
        assertEquals(5, lv.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so each check reads a newly filled
        // row.
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("Roots", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("x = (-b \u00B1 \u221A(b\u00B2 - 4ac)) / 2a", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        row = lv.getAdapter().getView(2, null, lv);
        assertEquals("x = -b/2a, y = c - b\u00B2/4a", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Activity_about_main about = Robolectric.buildActivity(Activity_about_main.class).setup().get();
        assertEquals("Quadratic Equation", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // This value comes from the package info, so it follows the build's versionName.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
