/*
 * Converts JournalEntryApiModel to and from any kotlinx.serialization format as a structure of
 * four string elements. The descriptor fixes the element names at indices 0 to 3, and
 * childSerializers, deserialize and serialize all depend on that same order. Decoding takes one of
 * two paths. In the sequential path the decoder supplies every element in index order. In the
 * indexed loop each element read sets a bit in a mask. After endStructure the mask must equal 15,
 * or a missing-field error is thrown. Encoding writes all four elements every time.
 */
package app.journal.data

import com.lanrilio.data.network.model.journal.JournalEntryApiModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Serializer for [JournalEntryApiModel]; all four elements are required strings. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object JournalEntrySerializer : GeneratedSerializer<JournalEntryApiModel> {
    /**
     * The serial name is the model's fully qualified name, not this object's, and each false flag
     * marks that element as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.network.model.journal.JournalEntryApiModel",
        this,
        4,
    ).apply {
        addElement("id", false)
        addElement("question", false)
        addElement("answer", false)
        addElement("createdAt", false)
    }

    /**
     * Entries line up with descriptor indices 0 to 3, and all four are non-nullable String,
     * matching the decodeStringElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = String.serializer()
        return arrayOf(serializer, serializer, serializer, serializer)
    }

    override fun deserialize(decoder: Decoder): JournalEntryApiModel {
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var question: String? = null
        var answer: String? = null
        var createdAt: String? = null
        // bit mask of the elements that were read
        var seen: Int
        // The sequential path has no index loop, so every element counts as read and the mask is
        // set straight to 15 (bits 1, 2, 4 and 8).
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            question = composite.decodeStringElement(descriptor, 1)
            answer = composite.decodeStringElement(descriptor, 2)
            createdAt = composite.decodeStringElement(descriptor, 3)
            seen = 15
        } else {
            seen = 0
            var reading = true
            while (reading) {
                // A repeated index overwrites the earlier value while its bit stays set, and any
                // index outside 0 to 3 ends decoding with UnknownFieldException.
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
                        answer = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        createdAt = composite.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input with only id and answer gives seen = 1 or 4 = 5, and 5 and 15 = 5 is not
        // 15, so bits 2 and 8 (question and createdAt) are reported missing.
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // Each bit is set only together with its variable, and decodeStringElement returns a
        // non-null String, so these non-null assertions hold once the mask check passes.
        return JournalEntryApiModel(id!!, question!!, answer!!, createdAt!!)
    }

    /**
     * No element has a default to skip, so all four are written unconditionally in descriptor
     * index order.
     */
    override fun serialize(encoder: Encoder, value: JournalEntryApiModel) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.question)
        composite.encodeStringElement(descriptor, 2, value.answer)
        composite.encodeStringElement(descriptor, 3, value.createdAt)
        composite.endStructure(descriptor)
    }
}
