/*
 * Converts SubscribeMsg to and from a structured format by hand, in the same way as
 * CountMsgSerializer but with two elements. Index 0 is type, which is optional and defaults to
 * "subscribe", and index 1 is competition_id, which is required. deserialize gathers elements into
 * locals and a bitmask, checks the required bit, then builds the message. serialize writes by the
 * same indices.
 */
package app.live

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SubscribeMsgSerializer : KSerializer<SubscribeMsg> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.obbedex.referee.data.remote.LiveCountSocket.SubscribeMsg"
    ) {
        element<String>("type", isOptional = true)
        element<Int>("competition_id")
    }

    override fun deserialize(decoder: Decoder): SubscribeMsg = decoder.decodeStructure(descriptor) {
        var type: String? = null
        // This zero is never returned, because the bitmask check below throws unless index 1 was
        // decoded.
        var competitionId = 0
        // One bit per decoded element index
        var seen = 0
        while (true) {
            when (val idx = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { type = decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { competitionId = decodeIntElement(descriptor, 1); seen = seen or 2 }
                else -> throw UnknownFieldException(idx)
            }
        }
        // competition_id is required
        if ((seen and 0b10) != 0b10) {
            // For example, {"type":"subscribe"} leaves seen at 0b01, and 0b01 and 0b10 is 0, so
            // this throws for competition_id.
            throwMissingFieldException(seen, 0b10, descriptor)
        }
        SubscribeMsg(type = type ?: "subscribe", competition_id = competitionId)
    }

    override fun serialize(encoder: Encoder, value: SubscribeMsg) {
        encoder.encodeStructure(descriptor) {
            // With the default type and no request to encode defaults, the output holds only
            // competition_id.
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != "subscribe") {
                encodeStringElement(descriptor, 0, value.type)
            }
            encodeIntElement(descriptor, 1, value.competition_id)
        }
    }
}
