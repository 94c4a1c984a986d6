package app.competition.detail

/** A scoring to open from outside the competition page, which is pushed first. */
data class ScoringRecord(val registrationId: Int, val taskId: Int)
