package app.context

import java.io.Serializable

/**
 * 空上下文。
 *
 * 作为上下文的默认根：
 * - fold 返回初始值；
 * - get 返回空；
 * - minusKey 返回自身；
 * - plus 返回另一侧上下文；
 * - toString 返回 "EmptyCoroutineContext"。
 */
object EmptyContext : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = initial

    override fun <E : ContextElement> get(key: ContextKey<E>): E? = null

    override fun hashCode(): Int = 0

    /**
     * Returning the singleton lets callers compare results with EmptyContext by identity.
     */
    override fun minusKey(key: ContextKey<*>): CoroutineContext = this

    /**
     * Adding anything to the empty context yields that context itself.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun toString(): String = "EmptyCoroutineContext"
}
