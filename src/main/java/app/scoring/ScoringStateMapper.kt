/*
 * Handles two edits chosen by mode: 0 sets one required-element group's done count and recomputes
 * scoreValue from all groups through totalShortfall, and any other mode replaces the remark. The
 * event's type must match its mode.
 */
package app.scoring

class ScoringStateMapper(
            private val event: DomesticFreestyleScoringEvent,
            private val mode: Int // 0 = updateRequiredGroup, otherwise setRemark
    ) : (DomesticFreestyleScoringUiState) -> DomesticFreestyleScoringUiState {

        override fun invoke(s: DomesticFreestyleScoringUiState): DomesticFreestyleScoringUiState {
            return when (mode) {
                0 -> {
                    val e = event as SetRequiredDone
                    // Only the group with the matching code changes; an unknown code leaves the
                    // groups as they are, but the score is still recomputed.
                    val newGroups = s.requiredGroups.map { g ->
                        if (g.code == e.code) {
                            // done is clamped to 0..required, and a negative required counts as 0;
                            // for example, done 6 with required 4 stores 4.
                            val safeDone = (e.done).coerceIn(0, g.required.coerceAtLeast(0))
                            g.copy(done = safeDone)
                        } else {
                            g
                        }
                    }
                    s.copy(requiredGroups = newGroups, scoreValue = totalShortfall(newGroups))
                }
                else -> {
                    val e = event as SetRemark
                    s.copy(remark = e.remark)
                }
            }
        }
    }
