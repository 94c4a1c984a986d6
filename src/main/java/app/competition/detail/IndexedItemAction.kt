/*
 * Runs a list of items through an action that kind selects. Kind 0 only reads one item by index.
 * Every other kind casts each item to j1.q0_2 and passes it, in list order, to one of the j1.p0_2
 * functions d, g or h, with two zero arguments.
 */
package app.competition.detail

/**
 * Action over a list of items; [kind] selects whether an item is looked up by index
 * or all items are placed in a placement scope.
 */
class IndexedItemAction(val kind: Int, val items: ArrayList<*>) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (value as Number).toInt()
                // An index outside 0 until size throws IndexOutOfBoundsException. Otherwise the
                // item is not kept and null is returned.
                items[index]
                return null
            }
            1 -> {
                val scope = value as j1.p0_2
                // size is read once before the loop, and items is never changed inside it.
                val size = items.size
                for (i in 0 until size) {
                    // A non-j1.q0_2 element throws ClassCastException, and the items before it
                    // have already been passed to the scope.
                    j1.p0_2.h(scope, items[i] as j1.q0_2, 0, 0)
                }
                return Unit
            }
            2 -> {
                val scope = value as j1.p0_2
                val size = items.size
                for (i in 0 until size) {
                    j1.p0_2.g(scope, items[i] as j1.q0_2, 0, 0)
                }
                return Unit
            }
            3 -> {
                val scope = value as j1.p0_2
                // For an empty list lastIndex is -1, so 0..-1 is empty and nothing runs, the same
                // as with 0 until size.
                for (i in 0..items.lastIndex) {
                    j1.p0_2.g(scope, items[i] as j1.q0_2, 0, 0)
                }
                return Unit
            }
            4 -> {
                val scope = value as j1.p0_2
                val size = items.size
                for (i in 0 until size) {
                    j1.p0_2.d(scope, items[i] as j1.q0_2, 0, 0)
                }
                return Unit
            }
            5 -> {
                val scope = value as j1.p0_2
                val size = items.size
                for (i in 0 until size) {
                    j1.p0_2.g(scope, items[i] as j1.q0_2, 0, 0)
                }
                return Unit
            }
            else -> {
                // Every kind above 5 passes its items to d, as kind 4 does.
                val scope = value as j1.p0_2
                val size = items.size
                for (i in 0 until size) {
                    j1.p0_2.d(scope, items[i] as j1.q0_2, 0, 0)
                }
                return Unit
            }
        }
    }
}
