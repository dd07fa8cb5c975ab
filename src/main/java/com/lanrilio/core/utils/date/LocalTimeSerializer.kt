/*
 * Stores a java.time.LocalTime as ISO-8601 HH:mm[:ss[.fraction]] text and reads it back with
 * LocalTime.parse. No date or offset is included.
 */
package com.lanrilio.core.utils.date

import java.time.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTime> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = LocalTime::class.java.name,
        PrimitiveKind.STRING
    )

    override fun serialize(
        encoder: Encoder,
        value: LocalTime
    ) {
        // Zero seconds are dropped, so 09:30:00 encodes as "09:30", while 09:30:15.5 encodes as
        // "09:30:15.500".
        val time = value.toString()
        encoder.encodeString(time)
    }

    override fun deserialize(decoder: Decoder): LocalTime {
        val string = decoder.decodeString()
        // Malformed text, or an out-of-range field such as hour 25, makes parse throw
        // DateTimeParseException.
        val time = LocalTime.parse(string)
        return time
    }

}
