/*
 * Stores a java.time.Duration as its ISO-8601 text and parses that text back on decode. For
 * example, ninety minutes becomes "PT1H30M".
 */
package com.lanrilio.core.utils.date

import java.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationSerializer : KSerializer<Duration> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = Duration::class.java.name,
        PrimitiveKind.STRING
    )

    override fun serialize(
        encoder: Encoder,
        value: Duration
    ) {
        // toString never yields an empty string. Even a zero duration is written as "PT0S".
        val duration = value.toString()
        encoder.encodeString(duration)
    }

    override fun deserialize(decoder: Decoder): Duration {
        val string = decoder.decodeString()
        // Text that is not in the PnDTnHnMn.nS form makes Duration.parse throw
        // DateTimeParseException, which aborts decoding.
        val duration = Duration.parse(string)
        return duration
    }
}
