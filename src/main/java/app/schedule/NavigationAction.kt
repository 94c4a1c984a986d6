/*
 * Maps an integer kind to one fixed value and passes it to the callback when invoked. Kind 0 sends
 * the current YearMonth, and the other kinds send a competition or countdown target object.
 * Several kinds share a target; for example, 1 and 6 both send CompetitionListTarget.
 */
package app.schedule

import app.competition.CompetitionDetailTarget
import app.competition.CompetitionFilterTarget
import app.competition.CompetitionInfoTarget
import app.competition.CompetitionListTarget
import app.competition.CompetitionPickerTarget
import app.competition.CompetitionResultTarget
import app.competition.CompetitionSearchTarget
import app.competition.CompetitionShareTarget
import app.competition.CompetitionSortTarget
import app.countdown.CountdownAlarmTarget
import app.countdown.CountdownDoneTarget
import app.countdown.CountdownLapTarget
import app.countdown.CountdownPauseTarget
import app.countdown.CountdownResetTarget
import app.countdown.CountdownSettingsTarget
import app.countdown.CountdownStartTarget
import app.countdown.CountdownStopTarget
import app.countdown.CountdownTickTarget
import app.countdown.CountdownWarnTarget
import java.time.YearMonth

class NavigationAction(
    private val kind: Int,
    private val callback: (Any) -> Unit,
) : () -> Unit {
    /**
     * Any kind outside 0 to 28, including negatives, falls to else and sends CountdownStopTarget,
     * the same value as kind 17.
     */
    override fun invoke() = when (kind) {
        // YearMonth.now() is read each time invoke runs, not when the action is built, so a
        // long-lived action yields the month at that moment.
        0 -> callback(YearMonth.now())
        1, 6 -> callback(CompetitionListTarget)
        2, 12 -> callback(CompetitionDetailTarget)
        3, 13 -> callback(CompetitionResultTarget)
        4, 14 -> callback(CompetitionPickerTarget)
        5 -> callback(CompetitionFilterTarget)
        7 -> callback(CompetitionShareTarget)
        8, 10 -> callback(CompetitionSearchTarget)
        9 -> callback(CompetitionSortTarget)
        11 -> callback(CompetitionInfoTarget)
        15, 16, 27, 28 -> callback(CountdownStartTarget)
        17 -> callback(CountdownStopTarget)
        18 -> callback(CountdownResetTarget)
        19 -> callback(CountdownPauseTarget)
        20 -> callback(CountdownLapTarget)
        21 -> callback(CountdownDoneTarget)
        22 -> callback(CountdownTickTarget)
        23, 25 -> callback(CountdownSettingsTarget)
        24 -> callback(CountdownAlarmTarget)
        26 -> callback(CountdownWarnTarget)
        else -> callback(CountdownStopTarget)
    }
}
