/*
 * Builds a context as a left-leaning chain in which each node holds one element and the rest of
 * the context on its left, ending in a plain element. Lookups walk leftward node by node, fold
 * visits the leftmost element first, and plus and minusKey rebuild the chain through ContextFolder
 * and EmptyContext so that the node structure stays consistent.
 */
package app.context

import java.io.Serializable

/**
 * 上下文组合类。
 *
 * 将左侧上下文链与单个新元素组合为新的上下文节点；通过嵌套形成组合链。
 * - 实现 CoroutineContext 与 Serializable；
 * - 自定义 size/equals 遍历整条组合链，hashCode 为两端相加。
 *
 * @param element 右侧元素
 * @param left 左侧上下文
 */
class CombinedContext(
    val element: ContextElement,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {

    /** 组合链中的元素个数。 */
    private val size: Int
        get() {
            // Starts at 2 because a node holds its own element plus at least one element at the
            // far left end; for example node(a, node(b, c)) counts 2 + 1 = 3.
            var count = 2
            var cur: CoroutineContext = left
            while (true) {
                if (cur is CombinedContext) {
                    count++
                    cur = cur.left
                } else
                    return count
            }
        }

    /** 组合相等：长度相同且每个元素均被对端匹配。 */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is CombinedContext)
            return false
        if (other.size != size)
            return false
        var cur: CoroutineContext = this
        while (cur is CombinedContext) {
            if (other.get(cur.element.key) != cur.element)
                return false
            cur = cur.left
        }
        // The loop stops at the leftmost non-combined context, which is cast to an element, so the
        // final element is compared too.
        return other.get((cur as ContextElement).key) == cur
    }

    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R {
        // Folding the left side first means elements are passed to the operation from the leftmost
        // to this node's own.
        return operation(left.fold(initial, operation), element)
    }

    override fun <E : ContextElement> get(key: ContextKey<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            val local = cur.element[key]
            if (local != null) {
                return local
            }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
                continue
            }
            return next[key]
        }
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun minusKey(key: ContextKey<*>): CoroutineContext {
        // If this node's element has the key, the whole left side is the result.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        // Returning this when nothing was removed reuses the existing node instead of allocating a
        // new one.
        if (newLeft === left) return this
        if (newLeft === EmptyContext) return element
        return CombinedContext(element, newLeft)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        if (context === EmptyContext) return this
        return context.fold<Any>(this, ContextFolder.COMBINE_FOLDER) as CoroutineContext
    }

    override fun toString(): String {
        return "[" + fold("", ContextFolder.STRING_FOLDER) + "]"
    }
}
