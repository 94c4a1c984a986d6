package app.referee.ui

/** What the team scoring screen asks of [ScoreViewModel]; the score and remark kinds have files of their own. */
abstract class TeamScoringEvent

/** Submits the scores as they stand. */
class ShowNoteEvent private constructor() : TeamScoringEvent() {
    override fun toString() = "Submit"

    companion object {
        @JvmField
        val instance = ShowNoteEvent()
    }
}

/** Clears the error message once shown. */
class CloseEvent private constructor() : TeamScoringEvent() {
    override fun toString() = "ClearError"

    companion object {
        @JvmField
        val instance = CloseEvent()
    }
}
