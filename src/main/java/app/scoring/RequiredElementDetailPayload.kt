/*
 * Serializable list of required-element groups, tagged by kind and empty by default.
 */
package app.scoring

import kotlinx.serialization.Serializable

@Serializable
data class RequiredElementDetailPayload(
    val kind: String = "required_element",
    val groups: List<RequiredElementGroupPayload> = emptyList(),
)
