package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's renderer, which is not served here. The view uses the
 * background colour and the series renderers; the other setters only take their values.
 */
public class XYMultipleSeriesRenderer {
    public int backgroundColor;
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();

    public void addSeriesRenderer(XYSeriesRenderer r) { seriesRenderers.add(r); }

    public void setBackgroundColor(int color) { backgroundColor = color; }

    /**
     * These setters ignore their values; in the library they set the text sizes, margins, colours,
     * label layout, axes and grid that the chart draws.
     */
    public void setChartTitleTextSize(float size) {}
    public void setXAxisTextSize(float size) {}
    public void setYAxisTextSize(float size) {}
    public void setYLabelsTextSize(float size) {}
    public void setXAxisWidth(float width) {}
    public void setYLabels(int count) {}
    public void setTickLength(int length) {}
    public void setMarginsColor(int color) {}
    public void setXLabelsColor(int color) {}
    public void setAxesColor(int color) {}
    public void setGridColor(int color) {}
    public void setYLabelsColor(int color, int axisColor) {}
    public void setMargins(int[] margins) {}
    public void setXLabelsAlign(Paint.Align align) {}
    public void setYLabelsAlign(Paint.Align align) {}
    public void setAutoXValues(boolean b) {}
    public void setRotateXLabels(boolean b) {}
    public void setDrawXLabels(boolean b) {}
    public void setDrawYLabels(boolean b) {}
    public void setShowYLabelsLeft(boolean b) {}
    public void setShowYLabelsRight(boolean b) {}
    public void setDrawXLabelsLeftBorder(boolean b) {}
    public void setDrawXLabelsRightBorder(boolean b) {}
    public void setShowLabels(boolean b) {}
    public void setShowAxes(boolean b) {}
    public void setShowGrid(boolean b) {}
    public void setShowXLabels(boolean top, boolean bottom) {}
    public void setShowYAxes(boolean left, boolean right) {}
}
