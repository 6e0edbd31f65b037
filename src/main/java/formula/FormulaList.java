/*
 * Builds, on construction, a fixed list of five name and formula pairs for the quadratic, each a
 * two-element array with the name first, with symbols written as Unicode escapes.
 */
package formula;

import java.util.ArrayList;
import java.util.List;

/**
 * The formulas of the quadratic y = ax² + bx + c, each a name and the formula as text.
 */
public class FormulaList {
    public final List<String[]> entries = new ArrayList<>();

    public FormulaList() {
        entries.add(new String[]{"Roots", "x = (-b \u00B1 \u221A(b\u00B2 - 4ac)) / 2a"});
        entries.add(new String[]{"Discriminant", "\u0394 = b\u00B2 - 4ac\n\u0394 > 0: two real roots, \u0394 = 0: one double root, \u0394 < 0: two complex roots"});
        entries.add(new String[]{"Vertex", "x = -b/2a, y = c - b\u00B2/4a"});
        entries.add(new String[]{"Sum of the roots", "x1 + x2 = -b/a"});
        entries.add(new String[]{"Product of the roots", "x1 \u00B7 x2 = c/a"});
    }
}
