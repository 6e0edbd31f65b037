package i3;

/**
 * Stand-in for the chart library's series renderer, which is not served here. The view uses the
 * colour and the line width; the other setters only take their values.
 */
public class e_2 {
    public int color;
    public float lineWidth = 1;

    public void u(g3.d_2 style) {}

    public void k(int c) { color = c; }

    public void t(float width) { lineWidth = width; }

    public void s(boolean b) {}

    public void l(boolean b) {}

    public void m(boolean b) {}
}
