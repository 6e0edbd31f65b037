package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * Stand-in for the chart library's series renderer, which is not served here. The view uses the
 * colour and the line width; the other setters only take their values.
 */
public class XYSeriesRenderer {
    public int color;
    public float lineWidth = 1;

    /**
     * This stub ignores the point style, while AChartEngine's renderer stores it.
     */
    public void setPointStyle(PointStyle style) {}

    public void setColor(int c) { color = c; }

    public void setLineWidth(float width) { lineWidth = width; }

    public void s(boolean b) {}

    public void l(boolean b) {}

    public void m(boolean b) {}
}
