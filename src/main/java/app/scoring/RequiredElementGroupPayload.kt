/*
 * Serializable group progress: the required count defaults to four and the done count to zero.
 */
package app.scoring

import kotlinx.serialization.Serializable

@Serializable
data class RequiredElementGroupPayload(
    val code: String = "",
    val label: String = "",
    val required: Int = 4,
    val done: Int = 0,
)
