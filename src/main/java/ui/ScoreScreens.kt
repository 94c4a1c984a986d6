/*
 * Chooses the scoring screen for one registration from the loaded competition. The competition's
 * ScoreViewModel, either passed in or built by its factory, is loaded first, and a spinner shows
 * until then. Its scoring mode, or failing that the competition type, picks a ScoreMode. The
 * matching screen is then composed with the competition provided through LocalScoreCompetition.
 * The ids and navigation callbacks pass straight through, and the task id and score type go only
 * to the counting and domestic freestyle screens.
 */
package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.obbedex.referee.data.remote.dto.Competition
import common.ScoreViewModel
import common.ScoreViewModelFactory
import freestyle.DomesticFreestyleScoreScreen
import app.countdown.EnduranceScoreScreen
import app.referee.ui.RefereeScreens.TeamScoreScreen
import java.util.Locale
import masters.MastersScoreScreen
import regulation.RegulationScoreScreen
import routine.RoutineScoreScreen
import score.ScoreMode

/** The competition the scoring dispatcher loaded, for the screen it opens. */
val LocalScoreCompetition = staticCompositionLocalOf<Competition?> { null }

@Composable
fun ScoreScreen(
    competitionId: Int,
    registrationId: Int,
    windowSizeClass: WindowSizeClass?,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    taskId: Int,
    scoreType: String?,
    viewModel: ScoreViewModel? = null
) {
    // The route passes no view model: the one of this competition is made here.
    val model = viewModel ?: viewModel(factory = ScoreViewModelFactory(competitionId))
    val uiState by model.uiState.collectAsState()

    if (uiState.isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        // While loading, nothing else is composed and no scoring screen is created.
        return
    }

    val scoringMode = uiState.scoringMode
    // Read with ?., so a missing competition leaves the type null; an unmatched mode then falls to
    // counting.
    val competitionType = uiState.competition?.competition_type
    // Matching trims and ignores case, so " Master " counts as "master". A null or unknown mode
    // falls back to the competition type: "pattern" opens the domestic freestyle screen, and
    // anything else opens counting.
    val mode = when (scoringMode?.trim()?.lowercase(Locale.ROOT)) {
        "master" -> ScoreMode.Masters
        "regulation" -> ScoreMode.Regulation
        "team" -> ScoreMode.Team
        "count" -> ScoreMode.Counting
        "elite" -> ScoreMode.EliteFreestyle
        "strongheart" -> ScoreMode.Endurance
        "show", "domestic" -> ScoreMode.DomesticFreestyle
        else -> if (competitionType?.trim()?.lowercase(Locale.ROOT) == "pattern") {
            ScoreMode.DomesticFreestyle
        } else {
            ScoreMode.Counting
        }
    }

    // Screens below can read the competition from LocalScoreCompetition, and it is null whenever
    // the state holds none. Because it is a static local, a new value recomposes all of this
    // content.
    CompositionLocalProvider(LocalScoreCompetition provides uiState.competition) {
        when (mode) {
            // The masters, regulation and endurance screens also take the competition as an
            // argument. The others rely on the local or on their own loading.
            ScoreMode.Masters -> MastersScoreScreen(competitionId, registrationId, uiState.competition, windowSizeClass, onBack, onScoreSubmitted)
            ScoreMode.Regulation -> RegulationScoreScreen(competitionId, registrationId, uiState.competition, windowSizeClass, onBack, onScoreSubmitted)
            ScoreMode.Team -> TeamScoreScreen(competitionId, registrationId, windowSizeClass, onBack, onScoreSubmitted)
            // Counting is also where any unknown or misspelled mode string lands, unless the
            // competition type is "pattern".
            ScoreMode.Counting -> CountingScoreScreen(competitionId, registrationId, windowSizeClass, onBack, onScoreSubmitted, taskId, scoreType)
            ScoreMode.EliteFreestyle -> EliteFreestyleScoreScreen(competitionId, registrationId, windowSizeClass, onBack, onScoreSubmitted)
            ScoreMode.Endurance -> EnduranceScoreScreen(competitionId, registrationId, uiState.competition, windowSizeClass, onBack, onScoreSubmitted)
            ScoreMode.DomesticFreestyle -> DomesticFreestyleScoreScreen(competitionId, registrationId, windowSizeClass, onBack, onScoreSubmitted, taskId, scoreType)
            ScoreMode.Routine -> RoutineScoreScreen(competitionId, registrationId, windowSizeClass, onBack, onScoreSubmitted)
        }
    }
}
