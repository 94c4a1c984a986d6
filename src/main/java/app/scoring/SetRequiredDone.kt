/*
 * Event carrying a group code and its done count.
 */
package app.scoring

data class SetRequiredDone(val code: String, val done: Int) : DomesticFreestyleScoringEvent()
