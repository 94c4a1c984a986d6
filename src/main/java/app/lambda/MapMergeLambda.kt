/*
 * Pushes each of the holder's keys into the wrapped value when one is present, then returns
 * registry's c() result, or null if that is empty.
 */
package app.lambda

object MapMergeLambda : Function2<n0.b_2, RestoredStateHolder, Map<*, *>?> {
    override fun invoke(scope: n0.b_2, holder: RestoredStateHolder): Map<*, *>? {
        val destAppList = holder.wrapped.getValue() as n0.c_2?
        if (destAppList != null) {
            val appNode = holder.keys.iterator()
            while (appNode.hasNext()) {
                val obj = appNode.next()
                destAppList.c(obj)
            }
        }
        val stateSet = holder.registry.c()
        return if (stateSet.isEmpty()) null else stateSet
    }
}
