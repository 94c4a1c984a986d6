/*
 * Shows a month calendar of competitions, with a list for the chosen day below it.
 * CompetitionCalendar spreads each competition over every day of its date range into a map keyed
 * by ISO date string. It also holds the shown month and the selected date, and passes them with
 * the map to CalendarMonth and to CompetitionsForDate. CalendarMonth lays out a six-week grid of
 * DayCell items, and CompetitionsForDate lists that day's entries through InfoRow. Arrow buttons,
 * the today label and horizontal swipes change the month, while a tap on a day only changes the
 * selection.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obbedex.referee.data.remote.dto.Competition
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.ui.theme.DividerColor

/**
 * Month and selection are kept with remember, not rememberSaveable, so both reset when the
 * composable leaves composition. selectedDate starts null, so the list first shows its hint.
 */
@Composable
fun CompetitionCalendar(
    competitions: List<Competition>,
    isLoading: Boolean,
    onCompetitionClick: (Competition) -> Unit,
    modifier: Modifier
) {
    // Starts at the current month from the system clock. YearMonth is immutable, so each change
    // assigns a new value and triggers recomposition.
    var currentYearMonth by remember { mutableStateOf(YearMonth.now()) }
    var selectedDate by remember { mutableStateOf<LocalDate?>(null) }
    // Remembered with no key, so today is fixed for as long as this calendar stays composed.
    val today = remember { LocalDate.now() }
    val density = LocalDensity.current
    val hapticFeedback = LocalHapticFeedback.current
    // The scope is tied to this composable, so a month change launched from a swipe is cancelled
    // if the calendar leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Every competition is listed under each day from its start date to its end date
    val competitionsMap = remember(competitions) {
        // The map is rebuilt only when a different competitions list arrives. LinkedHashMap keeps
        // the dates in the order they were first met, and each day's list keeps the input order.
        val map = LinkedHashMap<String, MutableList<Competition>>()
        for (competition in competitions) {
            // Only the first 10 characters are used, as an ISO date. A start_time shorter than
            // that drops the competition. A short end_time makes it a one-day event.
            if (competition.start_time.length >= 10) {
                // take(10) keeps a yyyy-MM-dd prefix and drops any time of day that follows it.
                val start = competition.start_time.take(10)
                val end = if (competition.end_time.length >= 10) competition.end_time.take(10) else start
                // Both dates are parsed before anything is added. A bad date drops only this
                // competition, with no partial entries left in the map.
                try {
                    // LocalDate.parse expects the ISO form, so any other date layout throws and
                    // falls into the empty catch.
                    var date = LocalDate.parse(start)
                    val endDate = LocalDate.parse(end)
                    // A start after the end is clamped, so such a competition is listed only on
                    // its end date.
                    if (date.isAfter(endDate)) {
                        date = endDate
                    }
                    // The loop includes both ends. A competition from day 5 to day 7 is added
                    // under the keys for days 5, 6 and 7, and a one-day competition gets one key.
                    while (!date.isAfter(endDate)) {
                        // Keys use LocalDate.toString(), for example "2024-03-05", which matches
                        // the lookups in CalendarMonth and CompetitionsForDate.
                        map.getOrPut(date.toString()) { ArrayList() }.add(competition)
                        // plusDays rolls over month and year ends, so a span across them fills
                        // every day.
                        date = date.plusDays(1)
                    }
                } catch (e: Exception) {
                }
            }
        }
        map
    }

    // The outer Box fills the area given by the caller's modifier.
    Box(modifier = modifier.fillMaxSize()) {
        // The spinner appears only before any data has arrived. A refresh over a non-empty list
        // keeps the calendar visible.
        if (isLoading && competitions.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // The month area takes a fixed 38 percent of the column height, and the day list
            // follows under the divider.
            Column(modifier = Modifier.fillMaxSize()) {
                // BoxWithConstraints supplies maxWidth so the swipe threshold follows the real
                // width. clipToBounds keeps the scrolling grid inside this box.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.38f)
                        .clipToBounds()
                ) {
                    // A drag must exceed a quarter of the width to change month. For example, at
                    // 400 px wide it takes more than 100 px.
                    val swipeThreshold = with(density) { maxWidth.toPx() } / 4
                    // The arrow buttons and the today label go through onMonthChange. Swipes set
                    // currentYearMonth directly, so unlike the buttons they never select today.
                    CalendarMonth(
                        yearMonth = currentYearMonth,
                        selectedDate = selectedDate,
                        competitionsMap = competitionsMap,
                        onMonthChange = { month ->
                            currentYearMonth = month
                            if (month == YearMonth.from(today)) {
                                // Only moving into today's month selects a date. Other months keep
                                // the previous selection, even if it lies outside them.
                                selectedDate = today
                            }
                        },
                        onDateClick = { date ->
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            selectedDate = date
                        },
                        modifier = Modifier.pointerInput(currentYearMonth) {
                            // The handler restarts when the month changes, because pointerInput is
                            // keyed on it. The total is also reset at each drag start, so gestures
                            // never add up.
                            var dragDistance = 0f
                            // Drag events report per-event deltas. The deltas are summed and
                            // checked against the threshold only when the finger lifts, so a slow,
                            // long drag still counts.
                            detectHorizontalDragGestures(
                                onDragStart = { dragDistance = 0f },
                                onDragEnd = {
                                    if (abs(dragDistance) > swipeThreshold) {
                                        // The new month is set from a coroutine in the remembered
                                        // scope.
                                        coroutineScope.launch {
                                            // A negative total means the finger moved left, which
                                            // moves to the next month. A positive total moves to
                                            // the previous month.
                                            currentYearMonth = if (dragDistance < 0) {
                                                // plusMonths rolls the year, so a left swipe from
                                                // December shows January of the next year.
                                                currentYearMonth.plusMonths(1)
                                            } else {
                                                // minusMonths rolls the year back, so a right swipe
                                                // from January shows December of the year before.
                                                currentYearMonth.minusMonths(1)
                                            }
                                        }
                                    }
                                },
                                onHorizontalDrag = { _, dragAmount -> dragDistance += dragAmount }
                            )
                        }
                    )
                }
                HorizontalDivider()
                // Reads the same map as the grid, so the list and the dots agree on which days
                // have competitions.
                CompetitionsForDate(
                    selectedDate = selectedDate,
                    competitionsMap = competitionsMap,
                    onCompetitionClick = onCompetitionClick
                )
            }
        }
    }
}

/**
 * Draws one month as a header, a weekday row and a fixed six-week grid. Apart from scroll it holds
 * no state, and it reports month and date choices through its callbacks. The caller's modifier,
 * which carries the swipe handler, goes on the outer column.
 */
@Composable
fun CalendarMonth(
    yearMonth: YearMonth,
    selectedDate: LocalDate?,
    competitionsMap: Map<String, List<Competition>>,
    onMonthChange: (YearMonth) -> Unit,
    onDateClick: (LocalDate) -> Unit,
    modifier: Modifier
) {
    // The grid can scroll inside its box, which has a fixed share of the screen height.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The pattern prints the year and the month without a leading zero.
            Text(
                text = yearMonth.format(DateTimeFormatter.ofPattern("yyyy年M月", Locale.CHINA)),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both arrows pass the neighbouring month. CompetitionCalendar then selects today
                // only when that month is today's month.
                IconButton(onClick = { onMonthChange(yearMonth.minusMonths(1)) }) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                }
                // This label passes YearMonth.now(), so the caller's rule also selects today. It
                // reads the clock again rather than using the remembered today.
                Text(
                    text = "今天",
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.small)
                        .clickable { onMonthChange(YearMonth.now()) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    style = MaterialTheme.typography.labelLarge
                )
                IconButton(onClick = { onMonthChange(yearMonth.plusMonths(1)) }) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The labels start on Sunday to match the column offset computed below, and each takes
            // an equal weight like the day cells.
            listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六").forEach { day ->
                Text(
                    text = day,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Weeks start on Sunday, so Sunday (7) maps to column 0
        val firstDayOffset = yearMonth.atDay(1).dayOfWeek.value % 7
        // Example: a month whose first day is a Wednesday (value 3) gets offset 3, so day 1 sits
        // in the fourth column.
        val daysInMonth = yearMonth.lengthOfMonth()
        val previousMonth = yearMonth.minusMonths(1)
        // The previous month's length is needed to number the leading cells backwards from its
        // last day.
        val daysInPreviousMonth = previousMonth.lengthOfMonth()

        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // Six rows of seven cells always cover a month, since the largest offset plus the
            // longest month is 6 + 31 = 37 cells out of 42.
            for (week in 0..5) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    for (dayOfWeek in 0..6) {
                        // cellIndex runs from 0 to 41 over the six rows.
                        val cellIndex = week * 7 + dayOfWeek
                        // Each cell gets the day number it shows, its full LocalDate and whether
                        // it belongs to the shown month. The three cases split at firstDayOffset
                        // and at firstDayOffset + daysInMonth.
                        val (day, date, isCurrentMonth) = when {
                            cellIndex < firstDayOffset -> {
                                // Leading cells show the end of the previous month. Example:
                                // offset 3 with a 30-day previous month gives days 28, 29 and 30.
                                val dayOfMonth = daysInPreviousMonth - firstDayOffset + 1 + cellIndex
                                Triple(dayOfMonth, previousMonth.atDay(dayOfMonth), false)
                            }
                            cellIndex < firstDayOffset + daysInMonth -> {
                                // Example: with offset 3, cellIndex 3 is day 1 and cellIndex 33 is
                                // day 31.
                                val dayOfMonth = cellIndex - firstDayOffset + 1
                                Triple(dayOfMonth, yearMonth.atDay(dayOfMonth), true)
                            }
                            else -> {
                                // Trailing cells count up from day 1 of the next month.
                                val dayOfMonth = cellIndex - firstDayOffset - daysInMonth + 1
                                // Example: a 30-day month with offset 3 ends at cellIndex 32, so
                                // cellIndex 33 shows day 1 of the next month. A 28-day month
                                // starting on Sunday leaves 14 trailing cells.
                                Triple(dayOfMonth, yearMonth.plusMonths(1).atDay(dayOfMonth), false)
                            }
                        }
                        // Lookups use the same toString key as the map, so leading and trailing
                        // cells also get dots for competitions in the neighbouring months.
                        val competitions = competitionsMap[date.toString()] ?: emptyList()

                        // Selection compares full dates, so a selected day that shows up as a
                        // leading or trailing cell is also drawn as selected there.
                        DayCell(
                            day = day,
                            isCurrentMonth = isCurrentMonth,
                            isSelected = date == selectedDate,
                            hasEvent = competitions.isNotEmpty(),
                            onClick = { onDateClick(date) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}

/**
 * A cell holds the day number in a 28 dp area, ringed when selected, and a 5 dp dot below it when
 * the day has competitions.
 */
@Composable
fun DayCell(
    day: Int,
    isCurrentMonth: Boolean,
    isSelected: Boolean,
    hasEvent: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // clickable comes after padding and height, so the tap area is the 40 dp tall area inside the
    // 1 dp padding.
    Column(
        modifier = modifier
            .padding(1.dp)
            .height(40.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .then(
                    if (isSelected) {
                        Modifier.border(1.dp, MaterialTheme.colorScheme.primary, CircleShape)
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = day.toString(),
                color = when {
                    // Selection comes before month membership, so a selected day from a
                    // neighbouring month is drawn in the primary color rather than faded.
                    isSelected -> MaterialTheme.colorScheme.primary
                    isCurrentMonth -> MaterialTheme.colorScheme.onSurface
                    else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                },
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The dot and its spacer sit below the number in the top-aligned column, so the number
        // stays at the same height whether or not a dot is shown.
        if (hasEvent) {
            Spacer(modifier = Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(
                        if (isCurrentMonth) {
                            // Dots in the shown month use the primary color. Dots on
                            // neighbouring-month days are faded like their numbers.
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                        }
                    )
            )
        }
    }
}

/**
 * Shows one of three things: a hint when no date is selected, a no-competition line when the date
 * has no key in the map, or one tappable block per competition.
 */
@Composable
fun CompetitionsForDate(
    selectedDate: LocalDate?,
    competitionsMap: Map<String, List<Competition>>,
    onCompetitionClick: (Competition) -> Unit,
    modifier: Modifier = Modifier
) {
    // The pattern prints month and day without leading zeros.
    val formatter = DateTimeFormatter.ofPattern("M月d日", Locale.CHINA)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        if (selectedDate == null) {
            Text(
                text = "点击日期查看当日比赛",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            // A date missing from the map is treated as an empty list, which leads to the
            // no-competition line.
            val competitions = competitionsMap[selectedDate.toString()] ?: emptyList()
            Text(
                text = selectedDate.format(formatter),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            if (competitions.isEmpty()) {
                Text(
                    text = "当日无比赛",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // Dividers go only between entries, never before the first one.
                competitions.forEachIndexed { index, competition ->
                    if (index > 0) {
                        HorizontalDivider(thickness = 1.dp, color = DividerColor)
                    }
                    // Each competition is one tap target that covers its three rows and the
                    // vertical padding.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onCompetitionClick(competition) }
                            .padding(vertical = 12.dp)
                    ) {
                        InfoRow("比赛名", competition.name)
                        // A competition with no event shows a dash in this row.
                        InfoRow("活动名", competition.event?.name ?: "—")
                        InfoRow("进度", competition.getStatusText())
                    }
                }
            }
        }
    }
}

/**
 * Label and value sit on one row. The label is at least 72 dp wide, so short labels line up, and
 * the value takes the remaining width.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "$label：",
            modifier = Modifier.widthIn(min = 72.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        // Blank values, including whitespace-only ones, show a dash.
        Text(
            text = if (value.isBlank()) "—" else value,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
