package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's dataset, which is not served here: the series it plots.
 */
public class XYMultipleSeriesDataset {
    /**
     * This is a public list; the library keeps it private behind getSeriesAt and getSeriesCount.
     */
    public final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries s) {
        series.add(s);
    }
}
