/*
 * Renders a swipeable month calendar: three CalendarMonth pages (previous, current and next month)
 * sit in a Row, and MonthMeasurePolicy shifts that Row by renderOffset. A horizontal drag builds
 * up dragOffset, and on release that offset moves into the Animatable. The Animatable then either
 * slides a full page and steps monthState, or animates back to zero. Changes made inside a page
 * are written back into monthState and selectedDate through StateSetter.
 */
package app.schedule

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Density
import app.calendar.CalendarMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.YearMonth

/**
 * The suppression covers the casts of monthState and selectedDate to MutableState<Any?>, which
 * StateSetter requires.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun CalendarContent(
    density: Density,
    scope: CoroutineScope,
    feedback: HapticFeedback,
    monthState: MutableState<YearMonth>,
    today: LocalDate,
    events: Map<LocalDate, Any>,
    selectedDate: MutableState<LocalDate>,
) {
    BoxWithConstraints {
        val pageWidthPx = if (constraints.hasBoundedWidth) {
            with(density) { maxWidth.toPx() }
        } else {
            // With unbounded width the threshold also becomes infinite, so no drag can cross it
            // and every release animates back to 0.
            Float.POSITIVE_INFINITY
        }
        // Example: a 400 px page gives a 100 px threshold, so the finger must travel past 100 px
        // either way to change month.
        val thresholdPx = pageWidthPx * 0.25f
        // drag holds the animated part of the offset between gestures, while dragOffset holds only
        // the live finger offset of the current gesture.
        val drag = remember { Animatable(0f) }
        var dragOffset by remember { mutableStateOf(0f) }
        // MonthMeasurePolicy shifts the pages by this sum, and each new value builds a new policy
        // through remember(renderOffset).
        val renderOffset = drag.value + dragOffset
        val pageWidth = maxWidth

        Layout(
            modifier = Modifier.fillMaxSize().pointerInput(pageWidthPx, thresholdPx) {
                // accumulated is the raw, unclamped drag total that is compared against the
                // threshold, while dragOffset clamps it to one page; dragging 500 px on a 400 px
                // page gives accumulated 500 and dragOffset 400.
                var accumulated = 0f
                detectHorizontalDragGestures(
                    onDragCancel = {
                        dragOffset = 0f
                        accumulated = 0f
                    },
                    onDragEnd = {
                        val release = dragOffset
                        val shouldPrevious = accumulated > thresholdPx
                        val shouldNext = accumulated < -thresholdPx
                        dragOffset = 0f
                        accumulated = 0f
                        scope.launch {
                            // Moves the released finger offset into the Animatable, so the slide
                            // starts where the page was left rather than jumping back first.
                            drag.snapTo(drag.value + release)
                            // A positive total is a rightward drag, which brings the previous
                            // month in from the left.
                            if (shouldPrevious) {
                                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                drag.animateTo(pageWidthPx, animationSpec = tween(200))
                                // The month steps only after the slide finishes, and drag snaps to
                                // 0 right after, so the recentred middle page shows the month that
                                // was just slid into view.
                                monthState.value = monthState.value.minusMonths(1)
                                drag.snapTo(0f)
                            } else if (shouldNext) {
                                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                drag.animateTo(-pageWidthPx, animationSpec = tween(200))
                                monthState.value = monthState.value.plusMonths(1)
                                drag.snapTo(0f)
                            } else {
                                // If neither threshold was passed, the offset animates back so the
                                // current month stays centred.
                                drag.animateTo(0f, animationSpec = tween(200))
                            }
                        }
                    },
                    onHorizontalDrag = { _, amount ->
                        accumulated += amount
                        dragOffset = accumulated.coerceIn(-pageWidthPx, pageWidthPx)
                    },
                )
            },
            measurePolicy = remember(renderOffset) { MonthMeasurePolicy(renderOffset) },
            content = {
                Row(modifier = Modifier.fillMaxHeight()) {
                    // The three months are rebuilt from monthState on each recomposition, and the
                    // middle one is the page centred when the offset is 0.
                    listOf(monthState.value.minusMonths(1), monthState.value, monthState.value.plusMonths(1)).forEach { renderMonth ->
                        CalendarMonth(
                            month = renderMonth,
                            today = today,
                            events = events,
                            onMonthChange = remember { StateSetter(monthState as MutableState<Any?>, 0) },
                            onDateSelected = remember { StateSetter(selectedDate as MutableState<Any?>, 1) },
                            modifier = Modifier
                                .width(pageWidth)
                                .fillMaxHeight(),
                        )
                    }
                }
            },
        )
    }
}
