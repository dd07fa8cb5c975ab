/*
 * Stores a java.time.LocalDate as ISO-8601 yyyy-MM-dd text using toString, and rebuilds it with
 * LocalDate.parse, so a value comes back unchanged after a round trip.
 */
package com.lanrilio.core.utils.date

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer: KSerializer<LocalDate>{

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = LocalDate::class.java.name,
        PrimitiveKind.STRING
    )

    override fun serialize(
        encoder: Encoder,
        value: LocalDate
    ) {
        val date = value.toString()
        encoder.encodeString(date)
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        val string = decoder.decodeString()
        // Parsing uses ISO_LOCAL_DATE. Any other layout, or an impossible field such as month 13,
        // throws DateTimeParseException.
        val date = LocalDate.parse(string)
        return date
    }

}
