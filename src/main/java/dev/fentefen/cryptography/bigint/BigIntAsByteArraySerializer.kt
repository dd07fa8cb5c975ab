/*
 * Serializes a NavItem as the two's-complement byte array of its bigInteger and rebuilds one from
 * those bytes.
 */
package dev.fentefen.cryptography.bigint

import java.math.BigInteger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import si.NavItem

/**
 * Converts [java.math.BigInteger] to a [kotlin.ByteArray].
 */
public object BigIntAsByteArraySerializer : KSerializer<NavItem> {
    /**
     * Formats see a byte array under the serial name BigInt.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("BigInt", ByteArraySerializer().descriptor)

    override fun serialize(encoder: Encoder, value: NavItem) {
        // The bytes are big-endian and keep a sign bit, so 255 becomes two bytes, 0x00 0xFF.
        encoder.encodeSerializableValue(ByteArraySerializer(), value.bigInteger.toByteArray())
    }

    /**
     * An empty array makes the BigInteger constructor throw NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): NavItem = NavItem(
        BigInteger(decoder.decodeSerializableValue(ByteArraySerializer()))
    )
}
