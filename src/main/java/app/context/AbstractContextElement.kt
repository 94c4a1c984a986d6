/*
 * Gives a single-element context whose fold, get, minusKey and plus all delegate to shared element
 * helpers, so a subclass only has to supply its key and its own data.
 */
package app.context

/**
 * 上下文元素抽象基类。
 *
 * 以给定的键构造单个上下文元素，fold/get/minusKey/plus 均交由通用的元素实现处理。
 *
 * @param key 该元素的键值
 */
abstract class AbstractContextElement(override val key: ContextKey<*>) : ContextElement {
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = foldElement(this, initial, operation)
    override fun <E : ContextElement> get(key: ContextKey<E>): E? = getElement(this, key)
    override fun minusKey(key: ContextKey<*>): CoroutineContext = minusKeyElement(this, key)
    override fun plus(context: CoroutineContext): CoroutineContext = plusElement(this, context)
}
