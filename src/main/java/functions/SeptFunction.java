/*
 * Function type that takes seven typed arguments, including two ColorConstants values and a
 * Composer, and returns Object.
 */
package functions;

import graphics.ColorConstants;
import lang.FunctionBase;
import runtime.Composer;

public interface SeptFunction extends FunctionBase {
    Object apply(Float p0, ColorConstants p1, ColorConstants p2, Float p3, Float p4, Composer p5, Integer p6);
}
