/*
 * Serializes RaceClockMsg for kotlinx.serialization, mapping nine snake_case keys to its fields by
 * index. The descriptor fixes the element order, childSerializers gives the type for each index,
 * and deserialize and serialize use the same indices 0 to 8. Every element is optional. Decoding
 * starts from defaults and overwrites only the keys that are present. Encoding leaves out values
 * equal to their defaults unless the format asks for defaults.
 */
package app.live

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RaceClockMsgSerializer : GeneratedSerializer<RaceClockMsg> {

    /**
     * The count 9 must match the number of addElement calls and childSerializers entries. The true
     * flag marks each element optional, so a missing key keeps its default instead of failing
     * decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.obbedex.referee.data.remote.RaceClockMsg", this, 9).apply {
            addElement("type", true)
            addElement("server_now_ms", true)
            addElement("event_id", true)
            addElement("competition_id", true)
            addElement("session_id", true)
            addElement("zone_id", true)
            addElement("race_starts_at_ms", true)
            addElement("race_ends_at_ms", true)
            addElement("countdown_secs", true)
        }

    /**
     * Entries must follow the descriptor's indices; for example, index 1 (server_now_ms) is Long
     * and index 8 (countdown_secs) is Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Long.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Long.serializer(),
        Long.serializer(),
        Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): RaceClockMsg {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Fields missing from the input keep their defaults.
        var type = "race_clock"
        var serverNowMs = 0L
        var eventId = 0
        var competitionId = 0
        var sessionId = 0
        var zoneId = 0
        var raceStartsAtMs = 0L
        var raceEndsAtMs = 0L
        // countdownSecs defaults to 5, not 0, so a message without countdown_secs decodes with 5;
        // serialize checks the same default.
        var countdownSecs = 5
        var reading = true
        // Keys are read in whatever order the input has them until DECODE_DONE, and a key given
        // twice keeps its last value. The else branch rejects any index outside 0..8.
        while (reading) {
            when (val index = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> type = input.decodeStringElement(desc, 0)
                1 -> serverNowMs = input.decodeLongElement(desc, 1)
                2 -> eventId = input.decodeIntElement(desc, 2)
                3 -> competitionId = input.decodeIntElement(desc, 3)
                4 -> sessionId = input.decodeIntElement(desc, 4)
                5 -> zoneId = input.decodeIntElement(desc, 5)
                6 -> raceStartsAtMs = input.decodeLongElement(desc, 6)
                7 -> raceEndsAtMs = input.decodeLongElement(desc, 7)
                8 -> countdownSecs = input.decodeIntElement(desc, 8)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // The arguments are positional, so their order must match RaceClockMsg's constructor. For
        // example, {"type":"race_clock","countdown_secs":3} yields serverNowMs 0 and countdownSecs
        // 3.
        return RaceClockMsg(
            type,
            serverNowMs,
            eventId,
            competitionId,
            sessionId,
            zoneId,
            raceStartsAtMs,
            raceEndsAtMs,
            countdownSecs,
        )
    }

    override fun serialize(encoder: Encoder, value: RaceClockMsg) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Default values are written only when the format asks for them.
        if (output.shouldEncodeElementDefault(desc, 0) || value.type != "race_clock") {
            output.encodeStringElement(desc, 0, value.type)
        }
        // Each element is written when the format wants defaults, as Json with encodeDefaults =
        // true does, or when the value differs from its default. Without encodeDefaults, a
        // serverNowMs of 0 is left out.
        if (output.shouldEncodeElementDefault(desc, 1) || value.serverNowMs != 0L) {
            output.encodeLongElement(desc, 1, value.serverNowMs)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.eventId != 0) {
            output.encodeIntElement(desc, 2, value.eventId)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.competitionId != 0) {
            output.encodeIntElement(desc, 3, value.competitionId)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.sessionId != 0) {
            output.encodeIntElement(desc, 4, value.sessionId)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.zoneId != 0) {
            output.encodeIntElement(desc, 5, value.zoneId)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.raceStartsAtMs != 0L) {
            output.encodeLongElement(desc, 6, value.raceStartsAtMs)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.raceEndsAtMs != 0L) {
            output.encodeLongElement(desc, 7, value.raceEndsAtMs)
        }
        // This default of 5 must stay equal to the one in deserialize. Otherwise, an omitted
        // countdown would decode as a different value.
        if (output.shouldEncodeElementDefault(desc, 8) || value.countdownSecs != 5) {
            output.encodeIntElement(desc, 8, value.countdownSecs)
        }
        // Closes the object that beginStructure opened, after all nine elements have been
        // considered.
        output.endStructure(desc)
    }
}
