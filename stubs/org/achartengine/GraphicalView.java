package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for the chart library's view, which is not served here. It fills the renderer's
 * background colour and draws each series as a line through its points, in its series renderer's
 * colour and width, scaled so that all the points fit the view.
 */
public class GraphicalView extends View {
    public final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void repaint() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is always filled here; the library paints it only after
        // setApplyBackgroundColor(true).
        canvas.drawColor(renderer.backgroundColor);
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (XYSeries series : dataset.series) {
            for (int i = 0; i < series.x.size(); i++) {
                minX = Math.min(minX, series.x.get(i));
                maxX = Math.max(maxX, series.x.get(i));
                minY = Math.min(minY, series.y.get(i));
                maxY = Math.max(maxY, series.y.get(i));
            }
        }
        // Points are scaled to fit the whole view; the library's chart instead honours the
        // renderer's axis ranges and margins and draws axes, grid and labels.
        double scaleX = getWidth() / Math.max(maxX - minX, 1e-9);
        double scaleY = getHeight() / Math.max(maxY - minY, 1e-9);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int s = 0; s < dataset.series.size() && s < renderer.seriesRenderers.size(); s++) {
            XYSeries series = dataset.series.get(s);
            paint.setColor(renderer.seriesRenderers.get(s).color);
            paint.setStrokeWidth(renderer.seriesRenderers.get(s).lineWidth);
            for (int i = 1; i < series.x.size(); i++) {
                canvas.drawLine((float) ((series.x.get(i - 1) - minX) * scaleX),
                        (float) ((maxY - series.y.get(i - 1)) * scaleY),
                        (float) ((series.x.get(i) - minX) * scaleX),
                        (float) ((maxY - series.y.get(i)) * scaleY), paint);
            }
        }
    }
}
