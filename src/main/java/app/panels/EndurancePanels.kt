/*
 * Lays out the endurance scoring screen in two arrangements that show the same two composables,
 * EnduranceSettings and EnduranceControls, and hand both the same state and event callback. The
 * portrait layout stacks settings above controls in one scrolling column. The landscape layout
 * puts them side by side in two equal columns that scroll on their own.
 */
package app.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.countdown.EnduranceControls
import app.countdown.EnduranceScoringUiState
import app.countdown.EnduranceSettings

/** The endurance scoring layouts of TimerContent's other kind: one column upright, two on its side. */
object EndurancePanels {
    @Composable
    fun PortraitPanel(state: EnduranceScoringUiState, onEvent: (Any) -> Unit, modifier: Modifier) {
        // The caller's modifier comes first, so its constraints apply before fillMaxSize and
        // scrolling. The padding comes after verticalScroll, so it pads the scrolled content
        // rather than the viewport.
        Column(
            modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            EnduranceSettings(state, onEvent)
            EnduranceControls(state, onEvent)
        }
    }

    @Composable
    fun LandscapePanel(state: EnduranceScoringUiState, onEvent: (Any) -> Unit, modifier: Modifier) {
        Row(modifier.fillMaxSize().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // weight(1f) on both columns splits the row evenly after the 16dp gap. Each column
            // remembers its own scroll state, so scrolling one leaves the other in place.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
                EnduranceSettings(state, onEvent)
            }
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
                EnduranceControls(state, onEvent)
            }
        }
    }
}
