/*
 * Serializes a NavItem as a string primitive and reads one back by parsing that string as a
 * base-10 BigInteger.
 */
package dev.fentefen.cryptography.bigint

import java.math.BigInteger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import si.NavItem

/**
 * Converts [java.math.BigInteger] to a [kotlin.String].
 */
public object BigIntAsStringSerializer : KSerializer<NavItem> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigInt", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: NavItem) {
        // Writes NavItem's own toString result, not its bigInteger property.
        encoder.encodeString(value.toString())
    }

    /**
     * Accepts an optional sign followed by decimal digits, such as "-42"; any other text throws
     * NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): NavItem = NavItem(BigInteger(decoder.decodeString()))
}
