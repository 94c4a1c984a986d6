package app.client

/** A request that MultiLoadBlock runs as it is (its kinds past 10). */
fun interface ClientCall {
    suspend operator fun invoke(): Any?
}
