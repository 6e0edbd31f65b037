/*
 * Maps a palette to a text colour and a row background colour; a Theme wraps one fixed palette,
 * and its getters read that palette's two values.
 */
package data;

import android.graphics.Color;

/**
 * The ads wall's colours: text and row background, by palette.
 */
public class Theme {
    public enum Palette {
        /**
         * Dark gray text on a light gray background, both as opaque RGB values.
         */
        LIGHT_GRAY(Color.rgb(33, 33, 33), Color.rgb(224, 224, 224));

        final int textColor;
        final int backgroundColor;

        Palette(int textColor, int backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }
    }

    private final Palette palette;

    public Theme(Palette palette) {
        this.palette = palette;
    }

    public int getTextColor() {
        return palette.textColor;
    }

    public int getBackgroundColor() {
        return palette.backgroundColor;
    }
}
