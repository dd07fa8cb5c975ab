// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.network.serializers

import com.lanrilio.data.network.model.AudioUrlApiModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes AudioUrlApiModel through seven element indices, 0 to 6, fixed by the descriptor
 * below; deserialize, childSerializers and the model's write$Self routine all rely on that order,
 * so an element must be added or reordered in all of them together.
 */
object AudioUrlApiModelSerializer : GeneratedSerializer<AudioUrlApiModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.AudioUrlApiModel", this, 7).apply {
            addElement("id", false)
            addElement("url", false)
            addElement("durationMs", false)
            addElement("voice", false)
            addElement("description", false)
            addElement("gender", false)
            addElement("lastUpdateAt", false)
        }

    override fun serialize(encoder: Encoder, value: AudioUrlApiModel) {
        encoder.encodeStructure(descriptor) {
            // Writing is delegated to the model's write$Self routine with this same descriptor, so
            // its indices agree with the ones deserialize reads.
            AudioUrlApiModel.`write$Self`(value, this, descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): AudioUrlApiModel =
        decoder.decodeStructure(descriptor) {
            // The holders alone cannot show which elements were present, since voice, description,
            // gender or lastUpdateAt may legitimately decode as null, so presence is tracked in
            // seen.
            var id: String? = null
            var url: String? = null
            var duration: Long? = null
            var voice: String? = null
            var description: String? = null
            var gender: AudioGender? = null
            var lastUpdateAt: Long? = null
            // one bit per decoded element
            var seen = 0
            // A sequential decoder yields every element in descriptor order, so each is read by
            // its fixed index and no previous value is passed.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                url = decodeStringElement(descriptor, 1)
                duration = decodeLongElement(descriptor, 2)
                voice = decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                description = decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                gender = decodeNullableSerializableElement(descriptor, 5, AudioGender.serializer(), null)
                lastUpdateAt = decodeNullableSerializableElement(descriptor, 6, LongSerializer, null)
                // 127 is 0x7F, bits 0 to 6 set, one for each element.
                seen = 127
            } else {
                while (true) {
                    // Otherwise indices arrive in any order until DECODE_DONE, and each branch
                    // sets bit 1 shl index after storing the value.
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            id = decodeStringElement(descriptor, i)
                            seen = seen or 1
                        }
                        1 -> {
                            url = decodeStringElement(descriptor, i)
                            seen = seen or 2
                        }
                        2 -> {
                            duration = decodeLongElement(descriptor, i)
                            seen = seen or 4
                        }
                        3 -> {
                            // The value read so far is passed as the previous value, so an element
                            // that arrives twice is decoded against the earlier one.
                            voice = decodeNullableSerializableElement(descriptor, i, StringSerializer, voice)
                            seen = seen or 0x8
                        }
                        4 -> {
                            description = decodeNullableSerializableElement(descriptor, i, StringSerializer, description)
                            seen = seen or 0x10
                        }
                        5 -> {
                            gender = decodeNullableSerializableElement(descriptor, i, AudioGender.serializer(), gender)
                            seen = seen or 0x20
                        }
                        6 -> {
                            lastUpdateAt = decodeNullableSerializableElement(descriptor, i, LongSerializer, lastUpdateAt)
                            seen = seen or 0x40
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // all seven elements are required
            if (127 != (seen and 127)) {
                // Example: a payload lacking gender leaves bit 0x20 clear, so seen is 0x5F (95),
                // 95 and 127 is 95, and this throws for gender even though its value may be null.
                throwMissingFieldException(seen, 127, descriptor)
            }
            // The assertions on id, url and durationMs cannot fail here because the check above
            // throws when their bits are missing; the nullable elements may still be null.
            AudioUrlApiModel(
                id = id!!,
                url = url!!,
                durationMs = duration!!,
                description = description,
                lastUpdateAt = lastUpdateAt,
                voice = voice,
                gender = gender
            )
        }

    /**
     * Element serializers in descriptor index order, wrapped as nullable at indices 3 to 6 to
     * match the nullable reads in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer, StringSerializer, LongSerializer,
            StringSerializer.nullable,StringSerializer.nullable,
            AudioGender.serializer().nullable, LongSerializer.nullable
        )
}
