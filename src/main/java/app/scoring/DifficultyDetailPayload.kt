/*
 * Serializable record of three difficulty-level counts, each defaulting to zero, tagged by kind.
 */
package app.scoring

import kotlinx.serialization.Serializable

@Serializable
data class DifficultyDetailPayload(
    val kind: String = "difficulty",
    val l1: Int = 0,
    val l2: Int = 0,
    val l3: Int = 0,
)
