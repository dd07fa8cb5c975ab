/*
 * Reads and writes a ReflectionActivity as a four-element structure named reflection: id,
 * isCompleted, content and a nullable note handled by NoteSerializer. serialize writes the
 * elements in index order. deserialize reads them in that same order when the decoder supports
 * sequential decoding; otherwise it loops over element indices and records each one seen as a bit
 * in flags. After the structure ends, any unset bit raises a missing-field exception before the
 * object is built.
 */
package app.content.model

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

@OptIn(InternalSerializationApi::class)
object QuizAnswerSerializer : GeneratedSerializer<ReflectionActivity> {

    /**
     * Element indices 0 to 3 here must match those used in childSerializers, serialize and
     * deserialize; false marks each element as required, with no default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("reflection", this, 4).apply {
        addElement("id", false)
        addElement("isCompleted", false)
        addElement("content", false)
        addElement("note", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer(),
        String.serializer(),
        NoteSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: ReflectionActivity) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.id)
            encodeBooleanElement(descriptor, 1, value.isCompleted)
            encodeStringElement(descriptor, 2, value.content)
            encodeNullableSerializableElement(descriptor, 3, NoteSerializer, value.note)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ReflectionActivity {
        var id: String? = null
        var isCompleted = false
        var content: String? = null
        var note: Note? = null
        var flags = 0

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                isCompleted = decodeBooleanElement(descriptor, 1)
                content = decodeStringElement(descriptor, 2)
                note = decodeNullableSerializableElement(descriptor, 3, NoteSerializer, null)
                // Sequential mode reads every element, so all four bits are set at once.
                flags = 0b1111
            } else {
                // Each element present sets bit i; for example, input with only id and content
                // gives flags 0b0101, which fails the check below.
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break

                        0 -> {
                            id = decodeStringElement(descriptor, i)
                            flags = flags or (1 shl i)
                        }

                        1 -> {
                            isCompleted = decodeBooleanElement(descriptor, i)
                            flags = flags or (1 shl i)
                        }

                        2 -> {
                            content = decodeStringElement(descriptor, i)
                            flags = flags or (1 shl i)
                        }

                        3 -> {
                            // Passing the current note as the old value lets a repeated note
                            // element decode against what was read before.
                            note = decodeNullableSerializableElement(descriptor, i, NoteSerializer, note)
                            flags = flags or (1 shl i)
                        }

                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }.endStructure(descriptor)

        // Absent elements stay null or false here, and flags tells which ones were present; all four
        // are required.
        if (flags != 0b1111) throwMissingFieldException(flags, 0b1111, descriptor)
        // The !! casts cannot fail here because the flags check above guarantees id and content
        // were decoded.
        return ReflectionActivity(
            id!!,
            isCompleted,
            content!!,
            note,
        )
    }

}
