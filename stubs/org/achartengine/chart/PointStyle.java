package org.achartengine.chart;

/**
 * Stand-in for the chart library's point styles, which are not served here.
 */
public enum PointStyle {
    /**
     * Only POINT exists here; the library also has X, CIRCLE, TRIANGLE, SQUARE and DIAMOND.
     */
    POINT
}
