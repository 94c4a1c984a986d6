/*
 * Converts CountMsg to and from a structured format by hand. The descriptor fixes element indices
 * 0 to 3. deserialize reads elements in whatever order the decoder yields and records each one in
 * a bitmask, and serialize writes them back under the same indices. Only type may be absent, in
 * which case it falls back to "count".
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
object CountMsgSerializer : KSerializer<CountMsg> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.obbedex.referee.data.remote.LiveCountSocket.CountMsg"
    ) {
        // The order of these calls sets indices 0 to 3, which deserialize and serialize use by
        // number, so reordering them would route values to the wrong fields.
        element<String>("type", isOptional = true)
        element<Int>("competition_id")
        element<Int>("registration_id")
        element<Int>("jump_count")
    }

    override fun deserialize(decoder: Decoder): CountMsg = decoder.decodeStructure(descriptor) {
        var type: String? = null
        var competitionId = 0
        var registrationId = 0
        var jumpCount = 0
        // One bit per decoded element index
        var seen = 0
        while (true) {
            when (val idx = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // Bit 1 marks type but is left out of the required mask below, so a message
                // without type still decodes.
                0 -> { type = decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { competitionId = decodeIntElement(descriptor, 1); seen = seen or 2 }
                2 -> { registrationId = decodeIntElement(descriptor, 2); seen = seen or 4 }
                3 -> { jumpCount = decodeIntElement(descriptor, 3); seen = seen or 8 }
                else -> throw UnknownFieldException(idx)
            }
        }
        // competition_id, registration_id and jump_count are required
        if ((seen and 0b1110) != 0b1110) {
            // For example, input with only type and competition_id gives seen 0b0011, and 0b0011
            // and 0b1110 is 0b0010, so this throws and names the missing fields.
            throwMissingFieldException(seen, 0b1110, descriptor)
        }
        CountMsg(type = type ?: "count", competition_id = competitionId, registration_id = registrationId, jump_count = jumpCount)
    }

    override fun serialize(encoder: Encoder, value: CountMsg) {
        encoder.encodeStructure(descriptor) {
            // type is left out when it equals the default, unless the format asks for default
            // values to be encoded.
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != "count") {
                encodeStringElement(descriptor, 0, value.type)
            }
            encodeIntElement(descriptor, 1, value.competition_id)
            encodeIntElement(descriptor, 2, value.registration_id)
            encodeIntElement(descriptor, 3, value.jump_count)
        }
    }
}
