/*
 * A one-argument function that ignores both its argument and its variant, so the three shared
 * instances behave the same.
 */
package app.layout

class NoOpFunction(val variant: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // 何もしない
    }
    companion object {
        @JvmField val noOpFirst = NoOpFunction(0)
        @JvmField val noOpSecond = NoOpFunction(1)
        @JvmField val noOpThird = NoOpFunction(2)
    }
}
