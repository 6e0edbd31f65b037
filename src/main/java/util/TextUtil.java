/*
 * getText returns the key as passed, with no lookup.
 */
package util;

/**
 * The code hides this text behind a key; the key is handed back unchanged, not decoded.
 */
public class TextUtil {
    public static String getText(String key) {
        return key;
    }
}
