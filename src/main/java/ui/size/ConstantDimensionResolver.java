/*
 * Dimension resolver that returns the static value f4.g_2.c and never touches its continuation.
 * hashCode comes from that value. equals checks the other object's class and compares that value
 * with itself.
 */
package ui.size;

/**
 * A [DimensionResolver] that always resolves to the same constant.
 */
public final class ConstantDimensionResolver implements DimensionResolver {

    public ConstantDimensionResolver() {
    }

    @Override
    public final int hashCode() {
        return f4.g_2.c.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof ConstantDimensionResolver &&
                f4.g_2.c.equals(f4.g_2.c);
    }

    @Override
    public final Object resolve(u3.f_2 continuation) {
        return f4.g_2.c;
    }
}
