package app.scoring

/**
 * What the domestic freestyle scoring screen asks of [DomesticFreestyleScoringViewModel]. [SetRemark] and
 * [SetRequiredDone] are the two kinds kept in files of their own.
 */
sealed class DomesticFreestyleScoringEvent {
    /** A slider score; the view model clamps it to 0..valueMax. */
    data class SetScore(val value: Double) : DomesticFreestyleScoringEvent()

    /** The count of difficulty [level] (1 to 3) elements. */
    data class SetDifficulty(val level: Int, val value: Int) : DomesticFreestyleScoringEvent()

    data object Submit : DomesticFreestyleScoringEvent()

    data object ClearError : DomesticFreestyleScoringEvent()
}

/** Effect sent once a score has been submitted. */
data object SubmitSuccess
