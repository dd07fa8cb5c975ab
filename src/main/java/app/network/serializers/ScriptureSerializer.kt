/*
 * Reads and writes ScriptureAdventActivity as a structure named scripture with three required
 * elements: id, isCompleted and blocks. The descriptor fixes each element's index, and
 * childSerializers, deserialize and serialize all rely on the same indices. Decoding records in a
 * bit mask which elements arrived and fails if any is absent. Encoding writes the elements between
 * beginStructure and endStructure.
 */
package app.network.serializers

import com.lanrilio.data.network.model.AdventDetailApiModel
import com.lanrilio.data.network.model.ScriptureAdventActivity
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ScriptureSerializer : GeneratedSerializer<ScriptureAdventActivity> {
    /**
     * Each element is added with isOptional false, so all three must appear in the input; an
     * element's index is its position in this list.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("scripture", this, 3).apply {
            addElement("id", false)
            addElement("isCompleted", false)
            addElement("blocks", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only the entry at index 2 is used, as the serializer for blocks; id and isCompleted use
        // the built-in string and boolean serializers.
        val local = ScriptureAdventActivity.childSerializers
        return arrayOf(
            StringSerializer,
            BooleanSerializer,
            local[2].value as KSerializer<*>,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ScriptureAdventActivity {
        val localDescriptor = descriptor
        val localDecoder = decoder.beginStructure(localDescriptor)
        var localId: String? = null
        var localIsCompleted = false
        var localBlocks: List<ContentBlock>? = null
        // Bit 1 marks id, bit 2 marks isCompleted and bit 4 marks blocks, so 7 means all three
        // were read.
        var localSeen = 0
        val local = ScriptureAdventActivity.childSerializers

        // When the format promises every element in descriptor order, each index is read once with
        // no key lookup, and the mask is set straight to 7.
        if (localDecoder.decodeSequentially()) { // Sequential decoding protocol
            localId = localDecoder.decodeStringElement(localDescriptor, 0)
            localIsCompleted = localDecoder.decodeBooleanElement(localDescriptor, 1)
            localBlocks =
                localDecoder.decodeSerializableElement(
                    localDescriptor,
                    2,
                    local[2].value as DeserializationStrategy<List<ContentBlock>>,
                )
            localSeen = 7
        } else {
            // Otherwise keys may come in any order; a repeated key overwrites the earlier value,
            // and for blocks the earlier list is passed in as the previous value.
            while (true) {
                when (val index = localDecoder.decodeElementIndex(localDescriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        localId = localDecoder.decodeStringElement(localDescriptor, 0)
                        localSeen = localSeen or 1
                    }
                    1 -> {
                        localIsCompleted = localDecoder.decodeBooleanElement(localDescriptor, 1)
                        localSeen = localSeen or 2
                    }
                    2 -> {
                        localBlocks =
                            localDecoder.decodeSerializableElement(
                                localDescriptor,
                                2,
                                local[2].value as DeserializationStrategy<List<ContentBlock>>,
                                localBlocks,
                            )
                        localSeen = localSeen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        localDecoder.endStructure(localDescriptor)
        // Every element is required
        if (7 != (localSeen and 7)) {
            throwMissingFieldException(localSeen, 7, localDescriptor)
        }

        // The non-null assertions cannot fail here, because the mask check above has confirmed
        // that id and blocks were read.
        return ScriptureAdventActivity(
            id = localId!!,
            isCompleted = localIsCompleted,
            blocks = localBlocks!!,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: ScriptureAdventActivity,
    ) {
        val localDescriptor = descriptor
        val localEncoder = encoder.beginStructure(localDescriptor)
        // The writer on AdventDetailApiModel.AdventActivityApiModel runs first on the same open
        // encoder and descriptor, before this object writes its own three elements.
        AdventDetailApiModel.AdventActivityApiModel.`write$Self`(value, localEncoder, localDescriptor)
        val local = ScriptureAdventActivity.childSerializers

        localEncoder.encodeStringElement(localDescriptor, 0, value.id)
        localEncoder.encodeBooleanElement(localDescriptor, 1, value.isCompleted)
        localEncoder.encodeSerializableElement(
            localDescriptor,
            2,
            local[2].value as SerializationStrategy<List<ContentBlock>>,
            value.blocks,
        )
        localEncoder.endStructure(localDescriptor)
    }
}
