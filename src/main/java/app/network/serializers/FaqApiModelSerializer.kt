// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.network.serializers

import com.lanrilio.data.network.model.FaqApiModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes FaqApiModel as two required string elements, question at index 0 and answer at
 * index 1; the descriptor, deserialize and childSerializers must keep that order.
 */
object FaqApiModelSerializer : GeneratedSerializer<FaqApiModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.FaqApiModel", this, 2).apply {
            addElement("question", false)
            addElement("answer", false)
        }

    override fun serialize(encoder: Encoder, value: FaqApiModel) {
        encoder.encodeStructure(descriptor) {
            // Encoding is delegated to the model's write$Self routine with this descriptor,
            // keeping its indices aligned with the reads below.
            FaqApiModel.`write$Self`(value, this, descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): FaqApiModel =
        decoder.decodeStructure(descriptor) {
            var question: String? = null
            var answer: String? = null
            // one bit per decoded element
            var seen = 0
            // Sequential decoders deliver both elements in order, so both are read by fixed index
            // and seen is set to 3 directly.
            if (decodeSequentially()) {
                question = decodeStringElement(descriptor, 0)
                answer = decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    // Otherwise indices arrive in any order until DECODE_DONE; any index other
                    // than 0 or 1 is rejected.
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            question = decodeStringElement(descriptor, i)
                            seen = seen or 1
                        }
                        1 -> {
                            answer = decodeStringElement(descriptor, i)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // both elements are required
            if (3 != (seen and 3)) {
                // Example: with only question present seen is 1, 1 and 3 is 1, not 3, so this
                // throws for answer.
                throwMissingFieldException(seen, 3, descriptor)
            }
            // Neither assertion can fail here, because the check above already threw when either
            // bit was missing.
            FaqApiModel(question!!, answer!!)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer)
}
