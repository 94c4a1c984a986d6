/*
 * Applies the values gathered by loadScoringState to the current state in one copy, reading each
 * Ref only when invoked. Fields it does not set, such as isLoading, registration, isSubmitting and
 * errorMessage, keep their current values. Deduction types get a valueMax of 100 and all others
 * 50, and isDeduction and inputMode are copied unchanged.
 */
package app.scoring

import kotlin.jvm.internal.Ref

class ScoringStateBuilder(
            private val taskIdRef: Ref.IntRef,
            private val scoreTypeRef: Ref.ObjectRef<String>,
            private val scoreTypeLabelRef: Ref.ObjectRef<String>,
            private val isDeduction: Boolean,
            private val diffL1Ref: Ref.IntRef,
            private val diffL2Ref: Ref.IntRef,
            private val diffL3Ref: Ref.IntRef,
            private val requiredGroupsRef: Ref.ObjectRef<List<RequiredElementGroupPayload>>,
            private val scoreValueRef: Ref.DoubleRef,
            private val remarkRef: Ref.ObjectRef<String>,
            private val inputMode: String,
            private val viewModel: DomesticFreestyleScoringViewModel
    ) : (DomesticFreestyleScoringUiState) -> DomesticFreestyleScoringUiState {

        /**
         * Every restored input is written together so scoreValue, the level counts and the groups
         * stay consistent with one another.
         */
        override fun invoke(s: DomesticFreestyleScoringUiState): DomesticFreestyleScoringUiState =
                s.copy(
                        taskId = taskIdRef.element,
                        scoreType = scoreTypeRef.element,
                        scoreTypeLabel = scoreTypeLabelRef.element.ifEmpty {
                            // An empty label falls back to the view model's labelFor for the final
                            // score type.
                            viewModel.labelFor(scoreTypeRef.element)
                        },
                        scoreValue = scoreValueRef.element,
                        valueMax = if (isDeduction) 100f else 50f,
                        isDeduction = isDeduction,
                        inputMode = inputMode,
                        diffL1 = diffL1Ref.element,
                        diffL2 = diffL2Ref.element,
                        diffL3 = diffL3Ref.element,
                        requiredGroups = requiredGroupsRef.element,
                        remark = remarkRef.element
                )
    }
