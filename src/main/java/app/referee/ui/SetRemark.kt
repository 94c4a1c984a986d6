/*
 * An immutable event that carries a remark, printed as SetRemark(remark=...).
 */
package app.referee.ui

data class SetRemark(val remark: String) : TeamScoringEvent() {
    override fun toString(): String = "SetRemark(remark=$remark)"
}
