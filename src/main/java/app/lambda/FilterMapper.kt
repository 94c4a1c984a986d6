/*
 * Mode 0 tests a value with registry, answering true when registry is null; other modes wrap a map
 * into a RestoredStateHolder.
 */
package app.lambda

class FilterMapper(val registry: n0.j_2?, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        if (mode == 0) {
            val registry = this.registry
            return if (registry != null) registry.a(value) else true
        } else {
            val map = value as Map<*, *>
            return RestoredStateHolder(registry, map)
        }
    }
}
