/*
 * Holds everything the freestyle scoring screen shows for one registration and score task, as an
 * immutable value that is replaced through copy. scoreValue follows inputMode: slider input sets
 * it directly, difficulty derives it from the three level counts, and required_element derives it
 * from the groups through totalShortfall.
 */
package app.scoring

import app.update.UiState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration

/**
 * needTask marks that no task id or score type could be resolved; valueMax starts at 50 and
 * becomes 100 for deduction types when ScoringStateBuilder applies the loaded values.
 */
data class DomesticFreestyleScoringUiState(
    val isLoading: Boolean = false,
    val registration: CompetitionRegistration? = null,
    val taskId: Int = 0,
    val scoreType: String = "",
    val scoreTypeLabel: String = "",
    /**
     * 当前分数：
     * - required_element：由 requiredGroups 计算
     * - difficulty：由 L1/L2/L3 计算
     */
    val scoreValue: Double = 0.0,
    val valueMax: Float = 50f,
    val isDeduction: Boolean = false,

    /**
     * 输入模式：
     * - slider
     * - difficulty：L1/L2/L3
     * - required_element：4 组
     */
    val inputMode: String = "slider",

    // ── 难度专用 ──
    val diffL1: Int = 0,
    val diffL2: Int = 0,
    val diffL3: Int = 0,

    // ── 必选动作专用 ──
    val requiredGroups: List<RequiredElementGroupPayload> = listOf(
        RequiredElementGroupPayload(required = 4, done = 0, code = "power_gym", label = "力量或体操"),
        RequiredElementGroupPayload(required = 4, done = 0, code = "multi_under", label = "多摇"),
        RequiredElementGroupPayload(required = 4, done = 0, code = "rope_work", label = "绳子运用"),
        RequiredElementGroupPayload(required = 4, done = 0, code = "interaction", label = "互动配合"),
    ),

    // ── 通用 ──
    val remark: String = "",
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val needTask: Boolean = false
) : UiState
