/*
 * Wraps a Modifier as a two-argument function. The mode decides whether it calls
 * LayoutElements.Element or TooltipDefaults.drawArrow, with the first argument cast to e0.o_2. It
 * always returns Unit, and the one-argument constructor picks mode 1.
 */
package app.layout

import androidx.compose.ui.Modifier
import app.ui.TooltipDefaults

class ContentLambda(
    val content: Modifier,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    val mode: Int,
) : (Any?, Any?) -> Any? {

    constructor(content: Modifier) : this(content, 0, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as e0.o_2
                LayoutElements.Element(content, composer, e0.q_2.P(1))
            }
            1 -> {
                val composer = p1 as e0.o_2
                // 変更がなくスキップ可能な場合は再描画しない
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.N()
                } else {
                    composer.S(1275643845)
                    TooltipDefaults.drawArrow(content, composer, 0)
                    composer.s(false)
                }
            }
            else -> {
                val composer = p1 as e0.o_2
                TooltipDefaults.drawArrow(content, composer, e0.q_2.P(1))
            }
        }
        return Unit
    }
}
