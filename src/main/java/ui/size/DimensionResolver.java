/*
 * Contract for producing a dimension value from a continuation argument, as
 * ConstantDimensionResolver does.
 */
package ui.size;

public interface DimensionResolver {

    Object resolve(u3.f_2 continuation);

}
