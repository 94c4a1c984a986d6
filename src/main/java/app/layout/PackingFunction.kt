/*
 * Chooses a pair of IntrinsicMeasureFunction instances and two Int codes by variant. It passes
 * them, with the list and both Int arguments, to AuthFormKt.intrinsicSize and returns its result.
 * The companion holds one shared instance for each variant from 0 to 7.
 */
package app.layout

import f8.AuthFormKt

class PackingFunction(val variant: Int) : (List<Any?>, Int, Int) -> Any? {
    override fun invoke(p1: List<Any?>, p2: Int, p3: Int): Any? = when (variant) {
        // Variant n pairs IntrinsicMeasureFunction variants 2n+1 and 2n+2, so variant 0 uses 1 and
        // 2 and variant 6 uses 13 and 14. The last two codes differ per variant, and any variant
        // outside 0 to 6 uses 15 and 16.
        0 -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.startInset, IntrinsicMeasureFunction.endInset, p2, p3, 1, 2)
        1 -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.topInset, IntrinsicMeasureFunction.bottomInset, p2, p3, 1, 1)
        2 -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.leftInset, IntrinsicMeasureFunction.rightInset, p2, p3, 1, 2)
        3 -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.minWidth, IntrinsicMeasureFunction.maxWidth, p2, p3, 1, 1)
        4 -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.minHeight, IntrinsicMeasureFunction.maxHeight, p2, p3, 2, 2)
        5 -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.intrinsicWidthA, IntrinsicMeasureFunction.intrinsicHeightA, p2, p3, 2, 1)
        6 -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.intrinsicWidthB, IntrinsicMeasureFunction.intrinsicHeightB, p2, p3, 2, 2)
        else -> AuthFormKt.intrinsicSize(p1, IntrinsicMeasureFunction.intrinsicWidthC, IntrinsicMeasureFunction.intrinsicHeightC, p2, p3, 2, 1)
    }
    companion object {
        @JvmField val packFirst = PackingFunction(0)
        @JvmField val packSecond = PackingFunction(1)
        @JvmField val packThird = PackingFunction(2)
        @JvmField val packFourth = PackingFunction(3)
        @JvmField val packFifth = PackingFunction(4)
        @JvmField val packSixth = PackingFunction(5)
        @JvmField val packSeventh = PackingFunction(6)
        @JvmField val packEighth = PackingFunction(7)
    }
}
