package app.referee.ui

/** What the team scoring screen asks of [TeamScoringViewModel]; the score and remark kinds have files of their own. */
abstract class TeamScoringEvent

/** Submits the scores as they stand. */
class Submit private constructor() : TeamScoringEvent() {
    override fun toString() = "Submit"

    companion object {
        @JvmField
        val instance = Submit()
    }
}

/** Clears the error message once shown. */
class ClearError private constructor() : TeamScoringEvent() {
    override fun toString() = "ClearError"

    companion object {
        @JvmField
        val instance = ClearError()
    }
}
