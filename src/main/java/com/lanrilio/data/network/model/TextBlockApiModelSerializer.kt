/*
 * Converts a TextBlockApiModel of a scripture activity to and from a structure named text, with
 * four elements: type, content, highlights and formatting. The two lists are decoded with
 * serializers taken from the class's lazy `$childSerializers` array, and both are nullable.
 * Deserializing fills local values and a bitmask, either in one sequential pass or in an index
 * loop, and then calls the constructor with the mask first. Serializing opens a structure and
 * leaves all element writing to the model's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrilio.data.network.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TextBlockApiModelSerializer :
    GeneratedSerializer<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel> {
    /**
     * Only highlights and formatting are declared optional, so input may leave them out entirely
     * and their bits may stay clear.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "text",
            this,
            4,
        ).let { serialDesc ->
            serialDesc.addElement("type", false)
            serialDesc.addElement("content", false)
            serialDesc.addElement("highlights", true)
            serialDesc.addElement("formatting", true)
            serialDesc
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 2 and 3 are lazy, are read through .value and are wrapped as nullable. The array
        // index order must match the element order of the descriptor.
        val localChildSerializers =
            LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.`$childSerializers`
        return arrayOf(
            StringSerializer,
            StringSerializer,
            (localChildSerializers[2].value as KSerializer<Any>).nullable,
            (localChildSerializers[3].value as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel {
        // Bit n is set once element n has been read
        var localSeenMask: Int
        var localType: String?
        var localContent: String?
        var localHighlights: List<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.HighlightApiModel>?
        var localFormatting: List<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel>?
        decoder.beginStructure(descriptor).run {
            val localChildSerializers =
                LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.`$childSerializers`
            if (decodeSequentially()) {
                localType = decodeStringElement(descriptor, 0)

                localContent = decodeStringElement(descriptor, 1)

                // Nullable decoding lets highlights be an explicit null, and the initial previous
                // value is null because the element is read only once here.
                localHighlights =
                    decodeNullableSerializableElement(
                        descriptor,
                        2,
                        localChildSerializers[2].value as DeserializationStrategy<List<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.HighlightApiModel>>,
                        null,
                    )

                localFormatting =
                    decodeNullableSerializableElement(
                        descriptor,
                        3,
                        localChildSerializers[3].value as DeserializationStrategy<List<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel>>,
                        null,
                    )

                // All four elements were read in order, so 1 + 2 + 4 + 8 gives 15.
                localSeenMask = 15
            } else {
                localSeenMask = 0

                localType = null

                localContent = null

                localHighlights = null

                localFormatting = null

                while (true) {
                    // Elements may arrive in any order until -1. A block that carries only type
                    // and content leaves the mask at 1 or 2 = 3, with both lists still null. Any
                    // index above 3 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break
                        0 -> {
                            localType = decodeStringElement(descriptor, 0)
                            localSeenMask = localSeenMask or 1
                        }

                        1 -> {
                            localContent = decodeStringElement(descriptor, 1)
                            localSeenMask = localSeenMask or 2
                        }

                        2 -> {
                            // The list decoded so far is passed as the previous value, so a
                            // repeated highlights key reaches the decoder with that list instead
                            // of null.
                            localHighlights =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    2,
                                    localChildSerializers[2].value as DeserializationStrategy<List<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.HighlightApiModel>>,
                                    localHighlights,
                                )
                            localSeenMask = localSeenMask or 4
                        }

                        3 -> {
                            // The same previous-value rule applies to formatting, which holds
                            // StyleApiModel entries.
                            localFormatting =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    3,
                                    localChildSerializers[3].value as DeserializationStrategy<List<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel>>,
                                    localFormatting,
                                )
                            localSeenMask = localSeenMask or 8
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure only after the loop has seen -1 or the sequential pass has read
            // all four elements.
            endStructure(descriptor)
        }
        // The mask tells the constructor which elements were present. A mask of 3 means both
        // optional lists were absent and not merely null. The last argument is always null.
        return LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel(
            localSeenMask,
            localType,
            localContent,
            localHighlights,
            localFormatting,
            null,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel,
    ) {
        encoder.beginStructure(descriptor).run {
            // All four elements are written by write$Self with the open encoder and this
            // descriptor.
            LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.`write$Self`(
                value,
                this,
                descriptor,
            )
            endStructure(descriptor)
        }
    }
}
