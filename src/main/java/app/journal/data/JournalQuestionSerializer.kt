/*
 * Converts JournalQuestionApiModel to and from kotlinx.serialization formats as four elements. The
 * id and question strings are required, while lessonId and unlockedAt are optional and nullable.
 * Decoding reads either sequentially or through an index loop that tracks read elements in a bit
 * mask, and after endStructure only bits 1 and 2 must be set. Optional elements missing from the
 * input stay null. Encoding always writes the required pair and writes each optional element only
 * when it is non-null or the encoder asks for defaults. As a result, an explicit null and an
 * absent element decode to the same value.
 */
package app.journal.data

import com.lanrilio.data.network.model.journal.JournalQuestionApiModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Serializer for [JournalQuestionApiModel]; lessonId and unlockedAt are optional and nullable. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object JournalQuestionSerializer : GeneratedSerializer<JournalQuestionApiModel> {
    /**
     * The true flags make elements 2 and 3 optional, so input may omit them, and these indices
     * must stay in step with childSerializers and both decode paths.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.network.model.journal.JournalQuestionApiModel",
        this,
        4,
    ).apply {
        addElement("id", false)
        addElement("question", false)
        addElement("lessonId", true)
        addElement("unlockedAt", true)
    }

    /**
     * The nullable wrappers at indices 2 and 3 match the decodeNullableSerializableElement calls,
     * so an explicit null is accepted for those elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = String.serializer()
        return arrayOf(serializer, serializer, serializer.nullable, serializer.nullable)
    }

    override fun deserialize(decoder: Decoder): JournalQuestionApiModel {
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var question: String? = null
        var lessonId: String? = null
        var unlockedAt: String? = null
        // bit mask of the elements that were read
        var seen: Int
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            question = composite.decodeStringElement(descriptor, 1)
            // Here the mask is set to 15 even though the optional elements might be null, and the
            // later check tests only bits 1 and 2 anyway.
            val serializer = String.serializer()
            lessonId = composite.decodeNullableSerializableElement(descriptor, 2, serializer, null)
            unlockedAt = composite.decodeNullableSerializableElement(descriptor, 3, serializer, null)
            seen = 15
        } else {
            seen = 0
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        question = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The value read so far is passed as the previous value, and on the first
                        // occurrence it is still null.
                        lessonId = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), lessonId)
                        seen = seen or 4
                    }
                    3 -> {
                        unlockedAt = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), unlockedAt)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Example: input with id, question and unlockedAt gives seen = 1 or 2 or 8 = 11, and 11
        // and 3 = 3, so decoding succeeds with lessonId left null.
        composite.endStructure(descriptor)
        // only id and question are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The assertions are reached only after bits 1 and 2 are confirmed, while the optional
        // values pass through as they are.
        return JournalQuestionApiModel(id!!, question!!, lessonId, unlockedAt)
    }

    /**
     * The required elements are written first with no condition, following descriptor index order.
     */
    override fun serialize(encoder: Encoder, value: JournalQuestionApiModel) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.question)
        // optional elements are left out while they hold their default
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.lessonId != null) {
            // A null is written here only when the encoder asks for defaults, so the output then
            // carries an explicit null for the element.
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.lessonId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.unlockedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.unlockedAt)
        }
        composite.endStructure(descriptor)
    }
}
