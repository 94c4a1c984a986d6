/*
 * Draws the scoring screen body for either a counting view model or a countdown view model.
 * primaryLayout picks the portrait or the landscape scoreboard. Scoreboard events reach the view
 * model through forwarders remembered per view model instance, so recomposition reuses the same
 * callback object. In counting mode a dimmed overlay shows the countdown number above the
 * scoreboard while countdown is non-null.
 */
package app.competition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.update.BaseViewModel
import app.countdown.EventForwarder as EnduranceEventForwarder
import app.countdown.EnduranceScoringUiState
import app.countdown.CountdownViewModel
import app.panels.EndurancePanels
import app.ui.LandscapeScoreboard
import app.ui.RoundScoreboard

@Composable
fun TimerContent(
    padding: PaddingValues,
    primaryLayout: Boolean,
    viewModel: BaseViewModel<*, *, *>,
    state: State<*>,
    kind: Int,
) {
    // Kind 0 requires a CountingScoreViewModel and a CountingScoringUiState. Any other kind requires
    // CountdownViewModel and EnduranceScoringUiState. A mismatch throws ClassCastException.
    when (kind) {
        0 -> {
            val timerViewModel = viewModel as CountingScoreViewModel
            // Box stacks its children in order, so the overlay added after the scoreboard is drawn
            // on top of it.
            Box(Modifier.fillMaxSize().padding(padding)) {
                if (primaryLayout) {
                    // Forwarder kinds 0 and 1 both call handleEvent, so the layout choice does not
                    // change how events are handled.
                    RoundScoreboard(
                        uiState = state.value as CountingScoringUiState,
                        onEvent = remember(timerViewModel) { EventForwarder(timerViewModel, 0) },
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    LandscapeScoreboard(
                        uiState = state.value as CountingScoringUiState,
                        onEvent = remember(timerViewModel) { EventForwarder(timerViewModel, 1) },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                // Countdown overlay shown above the scoring content
                val countdown = (state.value as CountingScoringUiState).countdown
                // A null countdown hides the overlay, and a countdown of 3 shows the text "3".
                if (countdown != null) {
                    // Black at 35 percent alpha dims the scoreboard but leaves it visible under
                    // the number.
                    Box(
                        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f), RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = countdown.toString(),
                            color = Color.White,
                            fontSize = 120.sp,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.displayLarge,
                        )
                    }
                }
            }
        }
        else -> {
            // Endurance mode has no countdown overlay, and the padding goes straight onto the
            // panel instead of a wrapping Box.
            val countdownViewModel = viewModel as CountdownViewModel
            if (primaryLayout) {
                // The forwarder is remembered with the view model as key, so a new view model
                // instance gets a new forwarder.
                EndurancePanels.PortraitPanel(
                    state.value as EnduranceScoringUiState,
                    remember(countdownViewModel) { EnduranceEventForwarder(countdownViewModel, 0) },
                    Modifier.padding(padding),
                )
            } else {
                EndurancePanels.LandscapePanel(
                    state.value as EnduranceScoringUiState,
                    remember(countdownViewModel) { EnduranceEventForwarder(countdownViewModel, 1) },
                    Modifier.padding(padding),
                )
            }
        }
    }
}
