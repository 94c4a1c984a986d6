/*
 * Groups several two-argument functions in one class, chosen by variant. Variant 0 turns a size
 * and a layout direction into an offset, and every other variant calls a method of a Measurable
 * with an Int. Shared instances for variants 0 to 16 sit in the companion, and PackingFunction
 * hands pairs of them to AuthFormKt.intrinsicSize.
 */
package app.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.LayoutDirection
import app.password.PasswordFieldKt

class IntrinsicMeasureFunction(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> {
            val size = (p1 as Number).toInt()
            val layoutDirection = p2 as LayoutDirection
            // For Ltr the factor is 1 + -1 = 0, so the result is built from 0.0f. For any other
            // direction, -1.0f * -1 is 1, so the factor is 2 and size 101 gives 2 * 50.5 = 101.0f
            // before PasswordFieldKt.roundToInt.
            PasswordFieldKt.roundToInt(
                (1 + (if (layoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (size / 2.0f)
            )
        }
        // Variants 1 to 16 cast p1 to Measurable and p2 to Number, and several variants call the
        // same method. Any value outside 0 to 15, negatives included, reaches the else branch.
        1 -> (p1 as Measurable).f((p2 as Number).toInt())
        2 -> (p1 as Measurable).R((p2 as Number).toInt())
        3 -> (p1 as Measurable).R((p2 as Number).toInt())
        4 -> (p1 as Measurable).f((p2 as Number).toInt())
        5 -> (p1 as Measurable).V((p2 as Number).toInt())
        6 -> (p1 as Measurable).R((p2 as Number).toInt())
        7 -> (p1 as Measurable).P((p2 as Number).toInt())
        8 -> (p1 as Measurable).f((p2 as Number).toInt())
        9 -> (p1 as Measurable).f((p2 as Number).toInt())
        10 -> (p1 as Measurable).R((p2 as Number).toInt())
        11 -> (p1 as Measurable).R((p2 as Number).toInt())
        12 -> (p1 as Measurable).f((p2 as Number).toInt())
        13 -> (p1 as Measurable).V((p2 as Number).toInt())
        14 -> (p1 as Measurable).R((p2 as Number).toInt())
        15 -> (p1 as Measurable).P((p2 as Number).toInt())
        else -> (p1 as Measurable).f((p2 as Number).toInt())
    }
    companion object {
        /**
         * The names of these instances do not change behaviour; only the variant number passed in
         * selects the branch.
         */
        @JvmField val centerOffset = IntrinsicMeasureFunction(0)
        @JvmField val startInset = IntrinsicMeasureFunction(1)
        @JvmField val endInset = IntrinsicMeasureFunction(2)
        @JvmField val topInset = IntrinsicMeasureFunction(3)
        @JvmField val bottomInset = IntrinsicMeasureFunction(4)
        @JvmField val leftInset = IntrinsicMeasureFunction(5)
        @JvmField val rightInset = IntrinsicMeasureFunction(6)
        @JvmField val minWidth = IntrinsicMeasureFunction(7)
        @JvmField val maxWidth = IntrinsicMeasureFunction(8)
        @JvmField val minHeight = IntrinsicMeasureFunction(9)
        @JvmField val maxHeight = IntrinsicMeasureFunction(10)
        @JvmField val intrinsicWidthA = IntrinsicMeasureFunction(11)
        @JvmField val intrinsicHeightA = IntrinsicMeasureFunction(12)
        @JvmField val intrinsicWidthB = IntrinsicMeasureFunction(13)
        @JvmField val intrinsicHeightB = IntrinsicMeasureFunction(14)
        @JvmField val intrinsicWidthC = IntrinsicMeasureFunction(15)
        @JvmField val intrinsicHeightC = IntrinsicMeasureFunction(16)
    }
}
