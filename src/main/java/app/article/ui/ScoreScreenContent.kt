/*
 * Several Compose screens for entering and showing scores, plus a host for a classic Android view
 * and two bar fragments. None of them keeps state of its own. Each reads everything from the State
 * it is given and sends every edit or click out through a view model or event sink. The display
 * therefore changes only when that owner writes a new value into the State. The score screens
 * share one layout: labelled inputs, a total computed while drawing, a notes field, and a bottom
 * submit button that is disabled while a submission is in progress.
 */
package app.article.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.article.artistry.ArtistryUiState
import app.article.artistry.ArtistryViewModel
import app.article.common.FeedUiState
import app.article.common.FeedViewModel
import app.article.common.NotesLabel
import app.article.common.RefreshIcon
import app.article.common.SubmitButtonContent
import app.article.components.ScoreInputRow
import app.article.creativity.CreativityUiState
import app.article.creativity.CreativityViewModel
import app.article.navigation.NavigationItemIcon
import app.article.navigation.NavigationItemLabel
import app.article.navigation.NavigationUiState
import app.article.navigation.NavigationViewModel
import app.article.navigation.navigationItems
import app.article.performance.ScoreCountSource
import app.article.performance.ScoringEventSink
import app.article.quality.QualityCountSource
import app.article.quality.QualityScoringEventSink
import app.article.routine.RoutineUiState
import app.article.routine.RoutineViewModel
import app.article.routine.ScoreEntry
import app.article.theme.PrimaryColor
import app.article.theme.SelectedColor
import app.article.theme.UnselectedColor
import app.article.widgets.ScoreCounter
import app.article.widgets.ScoreField

/**
 * Hosts a view built by createHallView and lays a centred spinner over it while loading.value is
 * true. Both the factory and update lambdas get the same MutableState, so the view code and this
 * composable share one loading flag.
 */
@Composable
fun HallScreen(
    padding: PaddingValues,
    title: String,
    loading: MutableState<Boolean>,
) {
    Box(Modifier.fillMaxSize().padding(padding)) {
        // The factory runs once to build the view. The update lambda runs again whenever the
        // values it reads change, so title changes reach the existing view without rebuilding it.
        AndroidView(
            factory = { context -> createHallView(context, title, loading) },
            modifier = Modifier.fillMaxSize(),
            update = { view -> updateHallView(view, title, loading) }
        )
        // Spinner shown over the view while it is loading
        if (loading.value) {
            // Declared after the AndroidView inside the Box, so it draws above the view.
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Toolbar action for a feed: either a small progress indicator or a refresh button, chosen by the
 * loading flag in the state.
 */
@Composable
fun RowScope.FeedActions(
    viewModel: FeedViewModel,
    state: State<FeedUiState>,
) {
    // While loading, the refresh button is not composed at all, so refresh cannot be triggered
    // again until the state reports loading finished.
    if (state.value.isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp).padding(end = 12.dp),
            color = MaterialTheme.colorScheme.onBackground,
            strokeWidth = 2.dp
        )
    } else {
        IconButton(onClick = { viewModel.refresh() }) {
            RefreshIcon()
        }
    }
}

/**
 * Emits one bar item per entry in navigationItems and marks as selected the entry whose position
 * equals selectedIndex.
 */
@Composable
fun RowScope.NavigationItems(
    viewModel: NavigationViewModel,
    state: State<NavigationUiState>,
) {
    // Selection is matched by list position. If selectedIndex falls outside 0 until
    // navigationItems.size, no item shows as selected.
    navigationItems.forEachIndexed { index, item ->
        val selected = state.value.selectedIndex == index
        // The indicator colour is transparent, so the selected item differs from the rest only by
        // icon and text colour.
        NavigationBarItem(
            selected = selected,
            onClick = { viewModel.select(index) },
            icon = { NavigationItemIcon(item) },
            label = { NavigationItemLabel(item, selected) },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = SelectedColor,
                selectedTextColor = SelectedColor,
                indicatorColor = Color.Transparent,
                unselectedIconColor = UnselectedColor,
                unselectedTextColor = UnselectedColor
            )
        )
    }
}

/**
 * Score form driven by an ArtistryViewModel. Each row reports its edits back to the view model,
 * and the rows then show whatever the view model writes into the state.
 */
@Composable
fun ArtistryScoreScreen(
    padding: PaddingValues,
    state: State<ArtistryUiState>,
    viewModel: ArtistryViewModel,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ScoreInputRow("难度分", state.value.difficultyScore, { viewModel.onDifficulty(it) })
        ScoreInputRow("完成分", state.value.completionScore, { viewModel.onCompletion(it) })
        ScoreInputRow("艺术分", state.value.artisticScore, { viewModel.onArtistic(it) })
        Column(Modifier.fillMaxWidth()) {
            Text(text = "总分", style = MaterialTheme.typography.titleMedium)
            // The total is not stored; it is summed on every recomposition from the three values
            // in the state. "%.1f" rounds half up to one decimal, so 3.25 + 4.0 + 2.5 = 9.75 shows
            // as "9.8". String.format without a locale uses the device default, so the separator
            // may be a comma.
            Text(
                text = String.format(
                    "%.1f",
                    state.value.run { difficultyScore + completionScore + artisticScore }
                ),
                style = MaterialTheme.typography.headlineMedium
            )
        }
        // maxLines limits how many lines the field shows at once; it does not cap how much text
        // can be entered.
        OutlinedTextField(
            value = state.value.notes,
            onValueChange = { viewModel.onNotes(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { NotesLabel() },
            maxLines = 3
        )
        // The weighted spacer takes up the leftover height, which keeps the submit button at the
        // bottom of the column.
        Spacer(Modifier.weight(1f))
        // The button is disabled while isSubmitting is true, which blocks repeat taps until the
        // view model clears the flag.
        Button(
            onClick = { viewModel.onSubmit() },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !state.value.isSubmitting,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            SubmitButtonContent(state.value.isSubmitting)
        }
    }
}

/**
 * Same layout as the artistry form, but the rows are ScoreField widgets and the third score comes
 * from creativeScore.
 */
@Composable
fun CreativityScoreScreen(
    padding: PaddingValues,
    state: State<CreativityUiState>,
    viewModel: CreativityViewModel,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ScoreField("难度分", state.value.difficultyScore, { viewModel.onDifficulty(it) })
        ScoreField("完成分", state.value.completionScore, { viewModel.onCompletion(it) })
        ScoreField("创意分", state.value.creativeScore, { viewModel.onCreative(it) })
        Column(Modifier.fillMaxWidth()) {
            Text(text = "总分", style = MaterialTheme.typography.titleMedium)
            // Sums difficulty, completion and creative scores from the current state; as above,
            // the result is rounded to one decimal only for display.
            Text(
                text = String.format(
                    "%.1f",
                    state.value.run { difficultyScore + completionScore + creativeScore }
                ),
                style = MaterialTheme.typography.headlineMedium
            )
        }
        OutlinedTextField(
            value = state.value.notes,
            onValueChange = { viewModel.onNotes(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { NotesLabel() },
            maxLines = 3
        )
        Spacer(Modifier.weight(1f))
        Button(
            onClick = { viewModel.onSubmit() },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !state.value.isSubmitting,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            SubmitButtonContent(state.value.isSubmitting)
        }
    }
}

/**
 * Counter-based variant. Instead of a view model it takes a ScoringEventSink, so any
 * implementation of that interface can receive the edits.
 */
@Composable
fun ScoreScreen(
    padding: PaddingValues,
    state: State<ScoreCountSource>,
    onEvent: ScoringEventSink,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each counter passes its onIncrement argument straight to the matching sink method. The
        // value shown is whatever the state holds after the sink handles it.
        ScoreCounter(
            label = "难度分",
            value = state.value.difficultyScore,
            onIncrement = { onEvent.onDifficulty(it) }
        )
        ScoreCounter(
            label = "完成分",
            value = state.value.completionScore,
            onIncrement = { onEvent.onCompletion(it) }
        )
        ScoreCounter(
            label = "艺术分",
            value = state.value.artisticScore,
            onIncrement = { onEvent.onArtistic(it) }
        )
        Column(Modifier.fillMaxWidth()) {
            Text(text = "总分", style = MaterialTheme.typography.titleMedium)
            Text(
                text = String.format(
                    "%.1f",
                    state.value.run { difficultyScore + completionScore + artisticScore }
                ),
                style = MaterialTheme.typography.headlineMedium
            )
        }
        OutlinedTextField(
            value = state.value.notes,
            onValueChange = { onEvent.onNotes(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { NotesLabel() },
            maxLines = 3
        )
        Spacer(Modifier.weight(1f))
        // Submission goes through the sink; the enabled flag still comes from the state, so the
        // sink's owner must clear isSubmitting before the button works again.
        Button(
            onClick = { onEvent.onSubmit() },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !state.value.isSubmitting,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            SubmitButtonContent(state.value.isSubmitting)
        }
    }
}

/**
 * Two-slider form whose total is the sum of a quality score and an element score.
 */
@Composable
fun QualityScreen(
    padding: PaddingValues,
    state: State<QualityCountSource>,
    onEvent: QualityScoringEventSink,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(Modifier.fillMaxWidth()) {
            Text(text = "完成质量", style = MaterialTheme.typography.titleSmall)
            // 0..10 in steps of 0.5
            Slider(
                value = state.value.qualityScore.toFloat(),
                onValueChange = { onEvent.onQuality(it) },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f..10f,
                steps = 19
            )
            // Shows the stored qualityScore rather than the slider position, so a value the sink
            // rejects or changes is what the user sees.
            Text(
                text = String.format("%.1f", state.value.qualityScore),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Column(Modifier.fillMaxWidth()) {
            Text(text = "规定元素", style = MaterialTheme.typography.titleSmall)
            // Same 0..10 range and 19 steps as the quality slider, so element values also land on
            // multiples of 0.5.
            Slider(
                value = state.value.elementScore.toFloat(),
                onValueChange = { onEvent.onElements(it) },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f..10f,
                steps = 19
            )
            Text(
                text = String.format("%.1f", state.value.elementScore),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Column(Modifier.fillMaxWidth()) {
            Text(text = "总分", style = MaterialTheme.typography.titleMedium)
            // Each slider tops out at 10, so this total ranges from 0.0 to 20.0; for example 7.5 +
            // 8.0 shows as "15.5".
            Text(
                text = String.format(
                    "%.1f",
                    state.value.run { qualityScore + elementScore }
                ),
                style = MaterialTheme.typography.headlineMedium
            )
        }
        OutlinedTextField(
            value = state.value.notes,
            onValueChange = { onEvent.onNotes(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { NotesLabel() },
            maxLines = 3
        )
        Spacer(Modifier.weight(1f))
        // Works as on the other forms: submit goes to the sink and is disabled while isSubmitting
        // is set.
        Button(
            onClick = { onEvent.onSubmit() },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !state.value.isSubmitting,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            SubmitButtonContent(state.value.isSubmitting)
        }
    }
}

/**
 * Routine variant backed by a RoutineViewModel and using ScoreEntry rows. Apart from the input
 * widget it has the same layout and submit behaviour as the artistry form.
 */
@Composable
fun RoutineScoreScreen(
    padding: PaddingValues,
    state: State<RoutineUiState>,
    viewModel: RoutineViewModel,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ScoreEntry("难度分", state.value.difficultyScore, { viewModel.onDifficulty(it) })
        ScoreEntry("完成分", state.value.completionScore, { viewModel.onCompletion(it) })
        ScoreEntry("艺术分", state.value.artisticScore, { viewModel.onArtistic(it) })
        Column(Modifier.fillMaxWidth()) {
            Text(text = "总分", style = MaterialTheme.typography.titleMedium)
            // Adds the three routine scores at draw time and formats them to one decimal.
            Text(
                text = String.format(
                    "%.1f",
                    state.value.run { difficultyScore + completionScore + artisticScore }
                ),
                style = MaterialTheme.typography.headlineMedium
            )
        }
        OutlinedTextField(
            value = state.value.notes,
            onValueChange = { viewModel.onNotes(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { NotesLabel() },
            maxLines = 3
        )
        Spacer(Modifier.weight(1f))
        // The view model starts the submission, and the state's isSubmitting flag both disables
        // the button and is passed to SubmitButtonContent for its content.
        Button(
            onClick = { viewModel.onSubmit() },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !state.value.isSubmitting,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
        ) {
            SubmitButtonContent(state.value.isSubmitting)
        }
    }
}
