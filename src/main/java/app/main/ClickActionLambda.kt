/*
 * Runs one of several click actions chosen by kind, casting receiver and argument to the types
 * that kind expects. The actions reload two view models, clear an account error, dismiss and then
 * call back, pass a date, reset a float, or pick an update intent from the update state. Pairing a
 * kind with the wrong types fails with ClassCastException.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.account.ClearErrorAction
import app.account.ProfileUiState
import app.account.AccountViewModel
import app.competition.detail.CompetitionViewModel
import app.schedule.ScheduleViewModel
import app.update.AppUpdateIntent.InstallApkIntent
import app.update.AppUpdateIntent.ManualCheckIntent
import app.update.AppUpdateIntent.OpenInstallSettingsIntent
import app.update.AppUpdateIntent.StartUpdateIntent
import app.update.AppUpdatePhase
import app.update.AppUpdateUiState
import app.update.AppUpdateViewModel
import java.time.LocalDate
import kotlin.jvm.internal.Ref

// Click actions of several screens in one class; kind selects the action
@Suppress("UNCHECKED_CAST")
internal class ClickActionLambda(
    private val receiver: Any,
    private val kind: Int,
    private val argument: Any?
) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            // Starts both reloads: the competitions on the receiver and the schedule on the
            // argument, each view model with its own success and error handling.
            0 -> {
                (receiver as CompetitionViewModel).run {
                    // Casting first means a wrong argument type throws before either refresh
                    // starts.
                    argument as ScheduleViewModel
                    CompetitionViewModel.refresh(this)
                    ScheduleViewModel.refresh(argument)
                }
            }

            1 -> {
                (receiver as AccountViewModel).run {
                    // While a profile load is in progress the error is left in place, so the click
                    // does nothing.
                    if (!(argument as MutableState<ProfileUiState>).value.isLoading) {
                        handleAction(ClearErrorAction)
                    }
                }
            }

            // Sets the boolean state to false before calling the receiver, so the callback already
            // sees it cleared.
            2 -> {
                (receiver as () -> Unit).run {
                    (argument as MutableState<Boolean>).value = false
                    this()
                }
            }

            3 -> {
                (receiver as (LocalDate) -> Unit).run {
                    // A null date throws NullPointerException here instead of reaching the
                    // callback.
                    this((argument as LocalDate?)!!)
                }
            }

            4 -> {
                (receiver as Ref.FloatRef).run {
                    (argument as MutableState<Float>).value = 0.0f
                    element = 0.0f
                }
            }

            else -> {
                (receiver as AppUpdateViewModel).run {
                    val state = argument as MutableState<AppUpdateUiState>
                    // Install permission is checked before phase, e.g. a missing permission with
                    // phase ReadyToInstall opens install settings rather than installing; any
                    // phase not named here falls to a manual check.
                    if (state.value.needInstallPermission) {
                        onAction(OpenInstallSettingsIntent)
                    } else if (state.value.phase == AppUpdatePhase.NeedUpdate) {
                        onAction(StartUpdateIntent)
                    } else if (state.value.phase == AppUpdatePhase.ReadyToInstall) {
                        onAction(InstallApkIntent)
                    } else if (state.value.phase == AppUpdatePhase.Error) {
                        onAction(ManualCheckIntent)
                    } else {
                        onAction(ManualCheckIntent)
                    }
                }
            }
        }
    }
}
