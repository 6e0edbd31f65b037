package com.norritec.chart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_main.QuadraticData;
import com.norritec.quadratic.R;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class Activity_chart extends AppCompatActivity {
    private GraphicalView chartView;
    private XYMultipleSeriesDataset chartDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer chartRenderer = new XYMultipleSeriesRenderer();
    private XYSeries chartData;
    private XYSeriesRenderer seriesRenderer;
    String equation = "";
    QuadraticData quadraticData = new QuadraticData();

    /* PlotGraph -------------------------------
     * Fill the data series with the points of the curve
     * ----------------------------------------------- */
    public void plotGraph() {
        double x_min, x_max, x_inc, y;
        boolean bPlotMin;
        double root1, root2, x;

        // solve() must run first, because the roots and the vertex read below come from its
        // results.
        quadraticData.solve();

        if (quadraticData.hasRealRoots()) {
            root1 = quadraticData.getRoot1();
            root2 = quadraticData.getRoot2();

        } else {
            // Without real roots, only the real parts of the complex roots feed the axis range.
            root1 = quadraticData.getComplexRoot1().getReal();
            root2 = quadraticData.getComplexRoot2().getReal();
        }
        double[] xdata = new double[2];
        double[] xdelta = new double[2];
        // The range is centred on the vertex and strictly wider than both roots, and xdelta[0]
        // receives one fiftieth of its width as the step.
        computeAxisRange(root1, root2, quadraticData.getVertexX(), xdata, xdelta);

        x_min = xdata[0];
        x_max = xdata[1];
        x_inc = xdelta[0];

        XYSeries dataSet = new XYSeries("");
        chartDataset.addSeries(dataSet);
        this.chartData = dataSet;

        XYSeriesRenderer r = new XYSeriesRenderer();
        chartRenderer.addSeriesRenderer(r);

        r.setPointStyle(PointStyle.POINT);
        r.s(false);
        r.l(false);
        r.setColor(Color.RED);
        r.setLineWidth(2.0f);
        r.m(false);
        this.seriesRenderer = r;


        bPlotMin = false;
        x = x_min;
        // The do-while always adds at least one point. With a step of width/50 it gives about 51
        // samples, and rounding in the repeated additions can drop the sample at x_max.
        do {
            y = evaluate(x);
            chartData.add(x, y);
            x += x_inc;
            // insert the vertex between the neighbouring points
            if (bPlotMin == false) {
                // The vertex is added once, right after the last sample at or left of it, so x
                // stays ascending. The range is centred on the vertex, so this always happens.
                if (x > quadraticData.getVertexX()) {
                    double xmin, ymin;
                    xmin = quadraticData.getVertexX();
                    ymin = quadraticData.getVertexY();
                    chartData.add(xmin, ymin);
                    bPlotMin = true;
                }
            }
        } while (x <= x_max);
    }

    /* computeAxisRange -------------------------------
     * Compute the suitalbe X-axis
     * ----------------------------------------------- */
    public void computeAxisRange(double root1, double root2, double vertexX, double[] xdata, double[] xdelta) {
        // vertexX is one of the values, so min <= center <= max always holds.
        double[] data = {root1, root2, vertexX};
        double[] mult = {1, 2, 3, 5};
        double max = 0, min = 0;
        double step = 1;
        double center = vertexX;
        double xmin = 0, xmax = 0;
        int found = 0;

        // Determine min and max value
        for (int i = 0; i < data.length; i++) {
            if (i == 0) {
                max = data[i];
                min = data[i];
            } else {
                if ((data[i]) > max) max = data[i];
                if ((data[i]) < min) min = data[i];
            }
        }

        // Half-widths of 1, 2, 3 and 5 times step are tried, with step going 1, 10, 100 and so on,
        // and the first that strictly passes both extremes wins. For roots -1 and 3 with vertex 1,
        // a half-width of 2 gives exactly -1..3 and fails, while 3 gives -2..4 with a step of 6/50
        // = 0.12. Non-finite input never passes the test, so the loop never ends.
        while (found == 0) {
            for (double m : mult) {
                xmin = center - m * step;
                xmax = center + m * step;
                if (xmax > max && xmin < min) {  // found suitable array
                    found = 1;
                    break;
                }
            }
            step *= 10;
        }
        xdata[0] = xmin;
        xdata[1] = xmax;
        xdelta[0] = (xdata[1] - xdata[0]) / 50;
    }

    /* Calculate y value ---------------------------------
     * Calculate y value with equation defined
     *   a  x2 + b  x + c
     * ----------------------------------------------- */
    public double evaluate(double x) {
        return quadraticData.evaluate(x);
    }

    /* onCreate ----------------------------------------------
     * Activity callback - create
     * ----------------------------------------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.xy_graph);

        // Retrieve the data bundle
        Intent intent;
        Bundle bundle;
        intent = getIntent();

        bundle = intent.getExtras();
        // With no extras, the default QuadraticData created with the field is plotted.
        if (bundle != null) {
            quadraticData = bundle.getParcelable("quadratic");
        }
        TextView tv_eqn = findViewById(R.id.tv_eqn);
        tv_eqn.setText(quadraticData.getFunctionString());

        chartRenderer.setChartTitleTextSize(28);  // size of the chart title
        chartRenderer.setXAxisTextSize(24);  // size of the text for the x axis
        chartRenderer.setYAxisTextSize(24);  // size of the y axis text on
        chartRenderer.setAutoXValues(false);  // Auto create x values
        chartRenderer.setShowXLabels(true, true); // display x label  (top and bottom)
        chartRenderer.setRotateXLabels(false); // don't do x label rotation

        chartRenderer.setShowYAxes(true, true);  // enable left and right y axis (2 numbers for y)
        chartRenderer.setDrawXLabels(true); // draw x label
        chartRenderer.setDrawYLabels(true); // draw y label
        chartRenderer.setShowYLabelsLeft(true);  // show y label on the left
        chartRenderer.setShowYLabelsRight(true);  // show y label on the right
        chartRenderer.setDrawXLabelsLeftBorder(false); // don't draw X label left border
        chartRenderer.setDrawXLabelsRightBorder(false); // don't draw X label right border
        chartRenderer.setShowLabels(true); // show labels
        chartRenderer.setShowAxes(false); // don't draw axes
        chartRenderer.setYLabelsTextSize(30);  // set y label size
        chartRenderer.setXLabelsAlign(Paint.Align.CENTER); // set x label alignment to center
        chartRenderer.setYLabelsAlign(Paint.Align.LEFT); // set y label alignment to left
        chartRenderer.setYLabels(10);  // number of ytick

        chartRenderer.setBackgroundColor(Color.argb(255, 240, 240, 240)); // Background color
        chartRenderer.setMarginsColor(Color.argb(255, 240, 240, 240));// margin color
        chartRenderer.setYLabelsColor(Color.TRANSPARENT, Color.BLACK);     // set y label transparent, left axis draw color.
        chartRenderer.setXLabelsColor(Color.BLACK);         // set x label text color to black
        chartRenderer.setAxesColor(Color.BLACK);         // axis color
        chartRenderer.setGridColor(Color.argb(255, 96, 96, 96)); // color of grid i.e. tick area
        chartRenderer.setShowGrid(true); // show grid
        chartRenderer.setXAxisWidth(2); // thickness of x axis
        chartRenderer.setTickLength(4); // tick length

        chartRenderer.setMargins(new int[] {30,30,30,30}); // margin in pixel,top, bottom,left,right

        // The view is built only once from chartDataset and chartRenderer, and plotGraph then
        // hands its series to those same objects.
        if (chartView == null) {
            LinearLayout layout = findViewById(R.id.graph);
            chartView = ChartFactory.getLineChartView(this, chartDataset, chartRenderer);
            layout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
        // This must follow the renderer setup and view creation above.
        plotGraph();
        chartView.repaint();
    }
}
