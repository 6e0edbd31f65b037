/*
 * Robolectric tests of the chart screen for y = x^2 - 3x + 2, whose roots are 1 and 2 and whose
 * vertex is (1.5, -0.25). The curve is read back from the first series of the chart view's
 * dataset.
 */
package com.norritec.chart;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.act_main.QuadraticData;
import com.norritec.quadratic.R;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Activity_chartTest {
    @Test
    public void chartShowsTheFunctionAndTheCurveThroughTheVertex() {
        QuadraticData equation = new QuadraticData();
        equation.setCoefficients("1", "-3", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_chart.class).putExtra("quadratic", equation);
        Activity_chart chart = Robolectric.buildActivity(Activity_chart.class, intent).setup().get();

        assertEquals("y = 1x\u00B2 -3x +2", ((TextView) chart.findViewById(R.id.tv_eqn)).getText().toString());
        LinearLayout graph = chart.findViewById(R.id.graph);
        XYSeries series = ((GraphicalView) graph.getChildAt(0)).dataset.series.get(0);
        // indexOf below needs an x exactly equal to 1.5; without one it returns -1, and y.get(-1)
        // throws.
        assertTrue(series.x.size() >= 51 && series.x.size() <= 52);
        assertEquals(0.5, series.x.get(0), 1e-9);
        int vertex = series.x.indexOf(1.5);
        assertEquals(-0.25, series.y.get(vertex), 1e-9);
        // Equal neighbouring x values pass this check, and point 0's y is never compared with
        // evaluate().
        for (int i = 1; i < series.x.size(); i++) {
            assertTrue(series.x.get(i) >= series.x.get(i - 1));
            assertEquals(equation.evaluate(series.x.get(i)), series.y.get(i), 1e-9);
        }
    }

    @Test
    public void axisRangeIsTheFirstCentredWidthPastBothRoots() {
        // Built bare, outside Robolectric's lifecycle; the results come back through range[0],
        // range[1] and step[0].
        Activity_chart chart = new Activity_chart();
        double[] range = new double[2], step = new double[1];
        chart.computeAxisRange(-1, 3, 1, range, step);
        // Roots -1 and 3: the range is centred on 1, six wide, and reaches one past each root;
        // 0.12 is 6 / 50.
        assertArrayEquals(new double[]{-2, 4}, range, 1e-9);
        assertEquals(0.12, step[0], 1e-9);
        chart.computeAxisRange(-40, 60, 10, range, step);
        // Roots -40 and 60: centred on 10, 200 wide, reaching 50 past each root.
        assertArrayEquals(new double[]{-90, 110}, range, 1e-9);
    }
}
