/*
 * Event carrying a free-text remark, which EventHandler kind 4 sends.
 */
package app.scoring

data class SetRemark(val remark: String) : DomesticFreestyleScoringEvent()
