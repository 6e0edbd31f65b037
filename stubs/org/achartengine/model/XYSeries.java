package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's series, which is not served here: a title and its points in
 * the order they were added.
 */
public class XYSeries {
    public final String title;
    /**
     * These are public lists; the library reads points through getX(i), getY(i) and
     * getItemCount().
     */
    public final List<Double> x = new ArrayList<>();
    public final List<Double> y = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void add(double px, double py) {
        x.add(px);
        y.add(py);
    }
}
