/*
 * Holds four public int constants in one final class so other code can share them.
 */
package app.resources;

public final class StringIds {
    public static final int firstId = 2131820548;
    public static final int secondId = 2131820806;
    public static final int thirdId = 2131820859;
    public static final int fourthId = 2131820871;
}
