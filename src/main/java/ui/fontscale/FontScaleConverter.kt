/*
 * Converts between sp and dp through two parallel tables, where entry i of fromSpValues pairs with
 * entry i of toDpValues. Both directions use the same tables and only swap which array is searched
 * and which is read. Equality and hashing compare array contents, not identity.
 */
package ui.fontscale

import ui.util.Interpolation

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : SpDpConverter {

    init {
        // Both tables must be non-empty and of equal length, or construction throws
        // IllegalArgumentException.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(value: Float): Float {
        // This searches the dp table and maps back to sp, which reverses convertSpToDp.
        return Interpolation.lookupAndInterpolate(value, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(value: Float): Float {
        return Interpolation.lookupAndInterpolate(value, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        // contentEquals is needed because equals on a FloatArray compares references.
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
                "toDpValues=${toDpValues.contentToString()}}"
    }
}
