/*
 * Parses user text into doubles and keeps the rating-prompt counter in the private preferences
 * file named PREFS. shouldShowRate and postponeRate share KEY_STARTS: the first counts up and the
 * second sets it to zero.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Number parsing, and the count of the solver's starts that decides when to ask for a rating.
 */
public class NumberParser {
    static final String PREFS = "rate";
    static final String KEY_STARTS = "starts";
    public static final int RATE_EVERY = 5;

    /**
     * The fallback is returned for empty text or text that is no number.
     */
    public static double parseDouble(String text, double fallback) {
        try {
            // Accepts a decimal comma, so " 1,5 " becomes "1.5" and parses to 1.5, while "two"
            // gives the fallback.
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Counts this start; true on every RATE_EVERY-th one.
     */
    public static boolean shouldShowRate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int starts = prefs.getInt(KEY_STARTS, 0) + 1;
        prefs.edit().putInt(KEY_STARTS, starts).apply();
        // With RATE_EVERY at 5, starts 5, 10 and 15 return true; the stored count keeps growing
        // and never wraps back.
        return starts % RATE_EVERY == 0;
    }

    /**
     * Starts the count again, so the next ask comes RATE_EVERY starts from now.
     */
    public static void postponeRate(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_STARTS, 0).apply();
    }
}
