/*
 * Draws the parts shared by the judge scoring screens. JudgeScoreScreen is a Scaffold with a
 * titled top bar, a back button and a snackbar, and it hands the Scaffold's inner padding to its
 * content slot as a Modifier. JudgeScoreContent is the form meant for that slot: it takes the
 * current values and one callback per input. Neither keeps state beyond the remembered snackbar
 * host and scroll position, and every change goes out through the callbacks.
 */
package app.referee.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.referee.ui.RefereeScreens.ScoreSlider
import app.ui.settings.ActionButton
import app.ui.settings.OutlinedInputField

/**
 * The frame of a judge scoring screen: [title], back, a snackbar that shows [message] once and
 * then calls [onMessageShown], and [onScoreSubmitted] once [submitted] turns true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JudgeScoreScreen(
    title: String,
    message: String?,
    submitted: Boolean,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    onMessageShown: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, so the message effect and the
    // SnackbarHost share the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on submitted, this effect reruns only when the flag changes. A value that stays true
    // does not call onScoreSubmitted again, and a change back to false calls nothing.
    LaunchedEffect(submitted) {
        if (submitted) onScoreSubmitted()
    }
    // A new message cancels the effect still running for the previous one. showSnackbar suspends
    // until the snackbar is dismissed, so onMessageShown runs only after the message has been
    // shown, and never if it was cancelled first. A null message does nothing.
    LaunchedEffect(message) {
        message?.let {
            snackbarHostState.showSnackbar(it)
            onMessageShown()
        }
    }
    // The content slot gets the Scaffold's padding as a Modifier, which keeps the form clear of
    // the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding -> content(Modifier.padding(padding)) }
}

/**
 * The inputs of a judge scoring screen: difficulty (left out when [difficultyScore] is null),
 * completion and artistic scores from 0 to 10 in half points, the remark and 提交成绩.
 */
@Composable
fun JudgeScoreContent(
    isLoading: Boolean,
    difficultyScore: Double?,
    completionScore: Double,
    artisticScore: Double,
    remark: String,
    isSubmitting: Boolean,
    onDifficulty: (Float) -> Unit,
    onCompletion: (Float) -> Unit,
    onArtistic: (Float) -> Unit,
    onRemark: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While loading, only a centered spinner is drawn, and the early return skips the whole form.
    if (isLoading) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A null difficulty hides only this slider. The completion and artistic sliders, the
        // remark and the submit button are drawn in every non-loading state.
        if (difficultyScore != null) ScoreSlider("难度评分", difficultyScore, onDifficulty)
        ScoreSlider("完成质量评分", completionScore, onCompletion)
        ScoreSlider("艺术表现力评分", artisticScore, onArtistic)
        OutlinedInputField(value = remark, onValueChange = onRemark, label = "备注", singleLine = false, minLines = 2)
        ActionButton(text = "提交成绩", onClick = onSubmit, loading = isSubmitting)
    }
}
