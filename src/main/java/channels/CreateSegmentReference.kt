/*
 * Provides a two-argument function that, given an id and a preceding ChannelSegment, creates the
 * following segment; the companion holds one shared instance.
 */
package channels

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment: builds the segment that follows the given one.
class CreateSegmentReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /**
     * The new segment takes the previous segment's channel and starts with zero pointers; a prev
     * that is not a ChannelSegment fails the cast.
     */
    override fun invoke(id: Any?, prev: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val previous = prev as ChannelSegment<Any?>
        return ChannelSegment((id as Number).toLong(), previous, previous.e!!, 0)
    }

    companion object {
        @JvmField
        val e = CreateSegmentReference(
            2, i_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1
        )
    }
}
