/*
 * Encodes Args as a structure with one Boolean at index 0. It decodes by looping over element
 * indices until the decoder reports done, then rebuilds Args with a bitmask of the elements it
 * saw.
 */
package app.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of the paywall (v2) arguments [Args]: one required element, isSubExpired. */
object PaymentV2ArgsSerializer : KSerializer<Args> {
    /**
     * The descriptor declares a single Boolean element at index 0, the index that both serialize
     * and deserialize use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.payment.Args") {
        element<Boolean>("isSubExpired")
    }

    override fun serialize(encoder: Encoder, value: Args) = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, 0, value.isSubExpired)
    }

    override fun deserialize(decoder: Decoder): Args = decoder.decodeStructure(descriptor) {
        // Bit 0 is set once isSubExpired has been read; the mask is passed to the Args constructor
        // together with the value.
        var mask = 0
        // Stays false when the input has no element 0.
        var isSubExpired = false
        while (true) {
            // Any index other than 0 or DECODE_DONE throws IllegalStateException, so unknown
            // elements fail decoding.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { isSubExpired = decodeBooleanElement(descriptor, 0); mask = mask or 1 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw IllegalStateException("Unexpected index $index")
            }
        }
        // Example: input with isSubExpired=true gives Args(1, true), and an empty structure gives
        // Args(0, false).
        Args(mask, isSubExpired)
    }
}
