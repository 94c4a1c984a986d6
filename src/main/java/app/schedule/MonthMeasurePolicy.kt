package app.schedule

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

// Lays out three month pages side by side and shows the middle one, shifted by the drag offset.
class MonthMeasurePolicy(
    private val offset: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val width = constraints.maxWidth
        val carouselWidth = width * 3
        val carousel = measurables.first().measure(
            Constraints(maxWidth = carouselWidth, maxHeight = constraints.maxHeight),
        )

        return layout(constraints.maxWidth, constraints.maxHeight) {
            // With no drag the carousel sits at -width, showing the middle page; width 400 gives
            // -400.
            val centered = -width + offset.toInt()
            // The clamp keeps some page on screen: width 400 limits x to -800..0.
            carousel.place(centered.coerceIn(-carouselWidth + width, 0), 0)
        }
    }
}
