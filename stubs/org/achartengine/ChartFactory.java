package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for the chart library's factory, which is not served here: getLineChartView() makes the
 * chart view for a dataset and its renderer.
 */
public class ChartFactory {
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        // There is no check here, while the library throws IllegalArgumentException on null
        // arguments or unequal series counts.
        return new GraphicalView(context, dataset, renderer);
    }
}
