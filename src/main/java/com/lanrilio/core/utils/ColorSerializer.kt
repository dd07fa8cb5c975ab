/*
 * Writes a Compose Color as an uppercase hex string and reads one back by passing the decoded text
 * to HexColors.parseHexColor. The STRING descriptor means the color is a single string value in
 * the serialized output.
 */
package com.lanrilio.core.utils

import androidx.compose.ui.graphics.Color
import app.core.HexColors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("androidx.compose.ui.graphics.Color", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Color) {
        // Each channel is scaled from 0..1 to 0..255 and truncated, so an alpha of 0.5 gives 127,
        // which is written as 7F.
        val alpha = (value.alpha * 255).toInt()
        val red = (value.red * 255).toInt()
        val green = (value.green * 255).toInt()
        val blue = (value.blue * 255).toInt()
        // A fully opaque color drops the alpha byte and is written as #RRGGBB. Any lower alpha is
        // written first, as #AARRGGBB.
        val hexString = if (alpha < 255) {
            String.format("#%02X%02X%02X%02X", alpha, red, green, blue)
        } else {
            String.format("#%02X%02X%02X", red, green, blue)
        }
        encoder.encodeString(hexString)
    }

    override fun deserialize(decoder: Decoder): Color {
        return HexColors.parseHexColor(decoder.decodeString())
    }
}
