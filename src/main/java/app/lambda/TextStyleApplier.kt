/*
 * Fills an r1.j_2 receiver with a fixed set of entries: a true flag, the theme, and the color
 * under one of two keys chosen by enabled. It then adds the optional click and long-click
 * handlers, each wrapped in r1.a_2, and finally the annotation.
 */
package app.lambda

class TextStyleApplier(
    val theme: x2_2,
    val enabled: Boolean,
    val color: r1.h_2,
    onClick: CompositeActionLambda?,
    onLongClick: c.g_2?,
    val annotation: r1.b_2
) : Function1<r1.j_2, Unit> {

    val onClick: Function2<*, *, *>? = onClick

    val onLongClick: Function1<*, *>? = onLongClick

    override fun invoke(value: r1.j_2) {
        val value1 = value
        r1.q_2.l.a(value1, true)
        value1.f(r1.q_2.E, theme)
        if (enabled) {
            r1.q_2.p.a(value1, color)
        } else {
            r1.q_2.o.a(value1, color)
        }
        val init = onClick
        if (init != null) {
            value1.f(r1.i_2.d, r1.a_2(null, init))
        }
        val longInit = onLongClick
        if (longInit != null) {
            value1.f(r1.i_2.e, r1.a_2(null, longInit))
        }
        r1.q_2.f.a(value1, annotation)
    }
}
