package g3;

/**
 * Stand-in for the chart library's point styles, which are not served here.
 */
public enum d_2 {
    POINT
}
