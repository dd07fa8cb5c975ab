/*
 * Stores a java.time.LocalDateTime as ISO-8601 text with a T between the date and the time, and
 * reads it back with LocalDateTime.parse.
 */
package com.lanrilio.core.utils.date

import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer: KSerializer<LocalDateTime>{

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = LocalDateTime::class.java.name,
        PrimitiveKind.STRING
    )

    override fun serialize(
        encoder: Encoder,
        value: LocalDateTime
    ) {
        // toString omits zero seconds and nanoseconds, so a value at 09:30:00 ends in "T09:30"
        // rather than "T09:30:00". Parse accepts both forms, so the round trip is exact.
        val date = value.toString()
        encoder.encodeString(date)
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val string = decoder.decodeString()
        val dataTime = LocalDateTime.parse(string)
        return dataTime
    }

}
