package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obbedex.referee.data.remote.dto.Competition
import java.time.LocalDate
import java.time.YearMonth

/**
 * A page of the schedule's month carousel (app/schedule/CalendarContent.kt): the month grid of
 * ui/CompetitionCalendar.kt with [today] marked and [events] (each day's competitions) keyed by date.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CalendarMonth(
    month: YearMonth,
    today: LocalDate,
    events: Map<LocalDate, Any>,
    onMonthChange: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier,
) = ui.CalendarMonth(
    month, today, events.mapKeys { it.key.toString() } as Map<String, List<Competition>>,
    onMonthChange, onDateSelected, modifier,
)
