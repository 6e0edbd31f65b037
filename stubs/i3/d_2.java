package i3;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's renderer, which is not served here. The view uses the
 * background colour (L) and the series renderers; the other setters only take their values.
 */
public class d_2 {
    public int backgroundColor;
    public final List<e_2> seriesRenderers = new ArrayList<>();

    public void a(e_2 r) { seriesRenderers.add(r); }

    public void L(int color) { backgroundColor = color; }

    public void M(float size) {}
    public void V0(float size) {}
    public void R(float size) {}
    public void S(float size) {}
    public void U(float width) {}
    public void h1(int count) {}
    public void Z0(int length) {}
    public void X0(int color) {}
    public void e1(int color) {}
    public void K(int color) {}
    public void W0(int color) {}
    public void k1(int color, int axisColor) {}
    public void T(int[] margins) {}
    public void d1(Paint.Align align) {}
    public void i1(Paint.Align align) {}
    public void Y(boolean b) {}
    public void N(boolean b) {}
    public void X(boolean b) {}
    public void W(boolean b) {}
    public void P(boolean b) {}
    public void V(boolean b) {}
    public void Z(boolean b) {}
    public void O(boolean b) {}
    public void I(boolean b) {}
    public void Q(boolean b) {}
    public void J(boolean b) {}
    public void Y0(boolean top, boolean bottom) {}
    public void l1(boolean left, boolean right) {}
}
