/*
 * Checks the duration and target count that CompetitionViewModelFactory gives the two view models
 * it builds, for templates whose values are kept, replaced or missing.
 */
package app.competition

import app.countdown.CountdownViewModel
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionTemplate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest

// Signed out: the view models' loads get no score, which would replace the template's duration.
@RunWith(RobolectricTestRunner::class)
class CompetitionViewModelFactoryTest : StubServerTest() {

    /**
     * Builds a competition holding only a template, so every other constructor argument keeps its
     * default.
     */
    private fun competition(duration: Int?, targetCount: Int?) =
        Competition(template = CompetitionTemplate(duration = duration, target_count = targetCount))

    @Test
    fun templateValuesNotOnOfferFallBackTo30SecondsAnd200Jumps() {
        fun timer(c: Competition?) = CompetitionViewModelFactory(c, 101, 1001, 0).create(CountingScoreViewModel::class.java) as CountingScoreViewModel
        fun endurance(c: Competition?) = CompetitionViewModelFactory(c, 201, 3001, 1).create(CountdownViewModel::class.java) as CountdownViewModel

        // A 60-second template duration is kept, while 45 seconds and a null competition both give
        // 30.
        assertEquals(60, timer(competition(60, null)).uiState.value.durationSeconds)
        assertEquals(30, timer(competition(45, null)).uiState.value.durationSeconds)
        assertEquals(30, timer(null).uiState.value.durationSeconds)
        // A target of 500 is kept, while 150 and a template with only a duration both give 200.
        assertEquals(500, endurance(competition(null, 500)).uiState.value.targetCount)
        assertEquals(200, endurance(competition(null, 150)).uiState.value.targetCount)
        assertEquals(200, endurance(competition(180, null)).uiState.value.targetCount)
    }
}
