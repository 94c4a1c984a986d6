package app.scoring

import app.competition.ScoringStateReducer
import kotlinx.serialization.json.Json

// Weighted element count, capped at 50.
internal fun clampedScore(base: Int, mid: Int, top: Int): Double {
    // Elements weigh 1, 2 and 3, so base 10, mid 5 and top 10 give 10+10+30=50.
    val sum = base + mid * 2 + top * 3
    return if (sum > 50) 50.0 else sum.toDouble()
}

// Each required element that is not done yet counts twice.
internal fun totalShortfall(groups: List<RequiredElementGroupPayload>): Double {
    var shortfall = 0
    groups.forEach { group ->
        val required = if (group.required > 0) group.required else 4
        // Counts above required add nothing, and negative counts act as zero.
        val done = group.done.coerceIn(0, required)
        shortfall += required - done
    }
    return (shortfall * 2).toDouble()
}

internal val detailJson: Json = Json { ScoringStateReducer(13)(this) }
