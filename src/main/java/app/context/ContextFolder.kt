/*
 * Supplies two fold operations chosen by mode: mode 0 joins element strings with commas for
 * toString, and any other mode merges an element into an accumulated context. CombinedContext.plus
 * folds the added context with the combining mode, so each incoming element replaces any element
 * with the same key.
 */
package app.context

import kotlin.jvm.internal.Lambda

/**
 * 上下文折叠函数集合。
 *
 * - STRING_FOLDER：拼接各元素的可读字符串表示；
 * - COMBINE_FOLDER：将新元素合并到折叠累积上下文中，并让拦截器元素始终位于组合链最外层。
 */
class ContextFolder private constructor(private val mode: Int) : Lambda<Any>(2), Function2<Any, ContextElement, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(accumulator: Any, element: ContextElement): Any = when (mode) {
        0 -> {
            val acc = accumulator as String
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        else -> {
            val acc = accumulator as CoroutineContext
            val result: CoroutineContext = element
            val removed = acc.minusKey(element.key)
            if (removed === EmptyContext) {
                result
            } else {
                // An interceptor found under ElementKey is removed and re-added as the outermost
                // node, so after every merge it stays at the right end of the chain.
                val interceptor = removed[ElementKey] as ContinuationInterceptor?
                if (interceptor == null) {
                    CombinedContext(element, removed)
                } else {
                    val left = removed.minusKey(ElementKey)
                    if (left === EmptyContext) {
                        CombinedContext(interceptor, result)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, left))
                    }
                }
            }
        }
    }

    companion object {
        val STRING_FOLDER = ContextFolder(0)
        val COMBINE_FOLDER = ContextFolder(1)
    }
}
