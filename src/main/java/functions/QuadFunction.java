/*
 * Function type that takes four untyped arguments and returns an untyped result.
 */
package functions;

import lang.FunctionBase;

public interface QuadFunction extends FunctionBase {
    Object apply(Object p0, Object p1, Object p2, Object p3);
}
