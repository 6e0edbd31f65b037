package org.achartengine;

import android.content.Context;

/**
 * Stand-in for the chart library's factory, which is not served here: b() makes the chart view
 * for a dataset and its renderer.
 */
public class a_2 {
    public static b_2 b(Context context, h3.c_2 dataset, i3.d_2 renderer) {
        return new b_2(context, dataset, renderer);
    }
}
