/*
 * Sizeless dimension exposed as the static UNDEFINED instance, whose toString returns a fixed
 * label.
 */
package ui.size;

import a7.x_2;

public final class UndefinedDimension extends x_2 {

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }

    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();
}
