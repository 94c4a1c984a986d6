/*
 * An Effect value that carries a score type, a registration id and a task id, with equality,
 * hashing and text based on all three fields.
 */
package app.competition.detail

import app.update.Effect

class NavigateToScoring(
    val scoreType: String,
    val registrationId: Int,
    val taskId: Int,
) : Effect {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToScoring) return false
        if (registrationId != other.registrationId) return false
        if (taskId != other.taskId) return false
        if (scoreType != other.scoreType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = registrationId.hashCode()
        // This folds the fields with multiplier 31. For registrationId 1 and taskId 2, the result
        // is (2 + 31) * 31 = 1023, and scoreType's hash is then added.
        result = (taskId.hashCode() + result * 31) * 31
        return scoreType.hashCode() + result
    }

    override fun toString(): String {
        return "NavigateToScoring(registrationId=$registrationId, taskId=$taskId, scoreType=$scoreType)"
    }
}
