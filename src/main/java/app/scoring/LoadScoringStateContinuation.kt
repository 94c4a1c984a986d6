/*
 * Loads the scoring screen's state for competitionId and registrationId in up to three network
 * calls, each wrapped in withTokenRefresh: the registrations, the score tasks when needed, then
 * the saved score components. It first resolves a task id and score type and stops with needTask
 * if either is missing. It then chooses deduction and input mode, restores any saved score and
 * detail, and hands everything to ScoringStateBuilder in one final update. The values sit in Ref
 * holders that the builder reads when the update is applied.
 */
package app.scoring

import kotlin.jvm.internal.Ref

suspend fun DomesticFreestyleScoringViewModel.loadScoringState() {
    updateState { it.copy(isLoading = true) }

    val regResponse = app.api.RefereeService.withTokenRefresh { app.api.getCompetitionRegistrations(competitionId) }
    if (regResponse.isSuccess && regResponse.data != null) {
        // Picks the entry whose id is registrationId, or null if none. A failed request leaves
        // registration as it was.
        val reg = regResponse.data!!.list.firstOrNull { it.id == registrationId }
        updateState { it.copy(registration = reg) }
    }

    val resolvedTaskId = Ref.IntRef()
    // A positive taskId is used as the task id directly. Otherwise the id comes from the task
    // list below.
    resolvedTaskId.element = taskId
    // The caller's scoreType is kept unless the task lookup supplies one; the label starts empty
    // and is filled from a task or from labelFor.
    val resolvedScoreType = Ref.ObjectRef<String>()
    resolvedScoreType.element = scoreType
    val resolvedScoreTypeLabel = Ref.ObjectRef<String>()
    resolvedScoreTypeLabel.element = ""

    // With a known task id, the task list is fetched only to find a score type when none was
    // passed; a passed type only gets its label from labelFor.
    if (taskId > 0) {
        if (resolvedScoreType.element.isEmpty()) {
            val tasksResp = app.api.RefereeService.withTokenRefresh { app.api.RefereeRepositoryImplV1.fetchScoreTasks(competitionId) }
            val tasks = tasksResp.data?.list
            // If the fetch fails or no task has this id, the score type stays empty and the
            // needTask exit below is taken.
            val matchedTask = tasks?.firstOrNull { it.id == resolvedTaskId.element }
            if (matchedTask != null) {
                resolvedScoreType.element = matchedTask.score_type
                resolvedScoreTypeLabel.element = matchedTask.score_type_label.ifEmpty {
                    labelFor(
                        matchedTask.score_type
                    )
                }
            }
        } else {
            resolvedScoreTypeLabel.element =
                labelFor(resolvedScoreType.element)
        }
    } else {
        val tasksResp = app.api.RefereeService.withTokenRefresh { app.api.RefereeRepositoryImplV1.fetchScoreTasks(competitionId) }
        if (tasksResp.isSuccess && tasksResp.data != null) {
            val tasks = tasksResp.data!!.list
            // With no score type given, the first task is taken; otherwise the first task of that
            // type. Example: scoreType "difficulty" with tasks [execution id 3, difficulty id 7]
            // resolves to task 7.
            val taskMatch = tasks.firstOrNull {
                scoreType.isEmpty() || it.score_type == scoreType
            }
            if (taskMatch != null) {
                resolvedTaskId.element = taskMatch.id
                resolvedScoreType.element =
                    taskMatch.score_type
                resolvedScoreTypeLabel.element =
                    taskMatch.score_type_label.ifEmpty {
                        labelFor(
                            taskMatch.score_type
                        )
                    }
            }
        }
    }

    // If either value is unresolved, the screen must ask for a task and nothing more is loaded.
    if (resolvedTaskId.element <= 0 || resolvedScoreType.element.isEmpty()) {
        updateState { it.copy(isLoading = false, needTask = true) }
        return
    }

    // required_element and chief count as deductions, which makes ScoringStateBuilder set valueMax
    // to 100 instead of 50.
    val isDeduction =
        resolvedScoreType.element == "required_element" || resolvedScoreType.element == "chief"

    // Only difficulty and required_element have dedicated inputs; every other type, chief
    // included, uses the slider.
    val inputMode = when {
        resolvedScoreType.element == "difficulty" -> "difficulty"
        resolvedScoreType.element == "required_element" -> "required_element"
        else -> "slider"
    }

    val diffL1 = Ref.IntRef()
    val diffL2 = Ref.IntRef()
    val diffL3 = Ref.IntRef()
    val requiredGroups = Ref.ObjectRef<List<RequiredElementGroupPayload>>()
    // These default groups match the UI state defaults and stay in use unless a saved detail
    // supplies its own.
    requiredGroups.element = listOf(
        RequiredElementGroupPayload(
            required = 4,
            done = 0,
            code = "power_gym",
            label = "力量或体操"
        ),
        RequiredElementGroupPayload(required = 4, done = 0, code = "multi_under", label = "多摇"),
        RequiredElementGroupPayload(
            required = 4,
            done = 0,
            code = "rope_work",
            label = "绳子运用"
        ),
        RequiredElementGroupPayload(required = 4, done = 0, code = "interaction", label = "互动配合")
    )

    val scoreValue = Ref.DoubleRef()
    val remark = Ref.ObjectRef<String>()
    remark.element = ""

    val componentsResp = app.api.RefereeService.withTokenRefresh {
        app.api.fetchScoreComponents(competitionId, registrationId)
    }

    if (componentsResp.isSuccess && componentsResp.data != null) {
        val components = componentsResp.data!!.list
        // A saved component must have the same score type; a null or zero task_id matches any
        // task, and any other value must equal the resolved id.
        val savedComponent = components.firstOrNull { component ->
            if (component.score_type != resolvedScoreType.element) return@firstOrNull false
            val tid = component.task_id
            tid == null || tid == 0 || tid == resolvedTaskId.element
        }
        if (savedComponent != null) {
            // Slider types use the stored score as is; the two structured modes overwrite it below
            // when their detail parses.
            scoreValue.element = savedComponent.score
            remark.element = savedComponent.remark
            if (inputMode == "difficulty") {
                // Detail that cannot be decoded is treated as absent rather than failing the load,
                // so the stored score stays.
                val parsed = try {
                    detailJson.decodeFromString(
                        DifficultyDetailPayload.serializer(),
                        savedComponent.detail
                    )
                } catch (_: Throwable) {
                    null
                }
                val validated = parsed?.takeIf { p -> p.kind == "difficulty" || p.kind.isEmpty() }
                if (validated != null) {
                    diffL1.element = validated.l1
                    diffL2.element = validated.l2
                    diffL3.element = validated.l3
                    scoreValue.element = clampedScore(
                        diffL1.element,
                        diffL2.element,
                        diffL3.element
                    )
                }
            } else if (inputMode == "required_element") {
                val parsed = try {
                    detailJson.decodeFromString(
                        RequiredElementDetailPayload.serializer(),
                        savedComponent.detail
                    )
                } catch (_: Throwable) {
                    null
                }
                val validated = parsed?.takeIf { p ->
                    p.kind == "required_element" || p.kind.isEmpty()
                }
                // An empty group list would leave nothing to score, so the defaults are kept.
                if (validated != null && validated.groups.isNotEmpty()) {
                    requiredGroups.element = validated.groups
                    scoreValue.element = totalShortfall(
                        requiredGroups.element
                    )
                }
            }
        }
    }

    // A zero score, whether unsaved or saved, is replaced by what the current counts or groups
    // produce.
    if (inputMode == "difficulty" && scoreValue.element == 0.0) {
        scoreValue.element = clampedScore(diffL1.element, diffL2.element, diffL3.element)
    }
    if (inputMode == "required_element" && scoreValue.element == 0.0) {
        scoreValue.element = totalShortfall(
            requiredGroups.element
        )
    }

    // The Refs are passed rather than their values, and ScoringStateBuilder reads them when
    // updateState applies it.
    updateState(
        ScoringStateBuilder(
            resolvedTaskId,
            resolvedScoreType,
            resolvedScoreTypeLabel,
            isDeduction,
            diffL1,
            diffL2,
            diffL3,
            requiredGroups,
            scoreValue,
            remark,
            inputMode,
            this
        )
    )
}
