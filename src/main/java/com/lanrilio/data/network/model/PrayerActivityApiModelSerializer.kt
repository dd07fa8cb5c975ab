/*
 * Converts LessonApiModel.PrayerActivityApiModel to and from a six-element structure: id,
 * isCompleted and content, then the nullable highlights, audio and premiumAudio. serialize opens a
 * structure and hands all element writing to the model's `write$Self$app_prodReleasePlayMarket`.
 * deserialize reads the elements either in fixed order or by index, records each arrival in a bit
 * mask, and passes the mask and the values to the model constructor. Both list elements reuse lazy
 * serializers from the model's `$childSerializers`, and childSerializers() exposes the same
 * per-element serializers in descriptor order.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.DeserializationStrategy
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
import app.network.serializers.AudioUrlApiModelSerializer

@OptIn(InternalSerializationApi::class)
object PrayerActivityApiModelSerializer : GeneratedSerializer<LessonApiModel.PrayerActivityApiModel> {
    /**
     * The order of the addElement calls fixes indices 0 to 5, which both deserialize paths and
     * childSerializers() rely on; reordering one of them alone would put values into the wrong
     * fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("prayer", PrayerActivityApiModelSerializer, 6)
            .also {
                it.addElement("id", isOptional = false)
                it.addElement("isCompleted", isOptional = false)
                it.addElement("content", isOptional = false)
                it.addElement("highlights", isOptional = false)
                it.addElement("audio", isOptional = false)
                it.addElement("premiumAudio", isOptional = false)
            }

    override fun serialize(encoder: Encoder, value: LessonApiModel.PrayerActivityApiModel) {
        val composite = encoder.beginStructure(descriptor)

        LessonApiModel.PrayerActivityApiModel.`write$Self$app_prodReleasePlayMarket`(value, composite, descriptor)

        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): LessonApiModel.PrayerActivityApiModel {
        val composite = decoder.beginStructure(descriptor)
        // The entries are Lazy, so `.value` resolves a serializer only on first use; only
        // positions 3 and 5 are read here.
        val childSerializers = LessonApiModel.PrayerActivityApiModel.`$childSerializers`

        // Bit mask of the decoded elements, checked by the serialization constructor
        var seen = 0
        // These values are placeholders; an element that never arrives keeps its placeholder and
        // leaves its bit clear in seen.
        var id: String = ""
        var isCompleted: Boolean = false
        var content: String = ""
        var highlights: List<*>? = null
        var audio: AudioUrlApiModel? = null
        var premiumAudio: List<*>? = null

        // This branch is taken when the decoder reports that the elements come in declaration
        // order, so each index is read exactly once without decodeElementIndex.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            isCompleted = composite.decodeBooleanElement(descriptor, 1)
            content = composite.decodeStringElement(descriptor, 2)
            // The current value is passed in as the previous value, and it is null on the first
            // read.
            highlights = composite.decodeNullableSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<List<*>>, highlights)
            audio = composite.decodeNullableSerializableElement(descriptor, 4, AudioUrlApiModelSerializer, audio)
            premiumAudio = composite.decodeNullableSerializableElement(descriptor, 5, childSerializers[5].value as DeserializationStrategy<List<*>>, premiumAudio)
            // 63 is binary 111111, one bit for each of the six elements read above.
            seen = 63
        } else {
            // With keyed input, elements may come in any order or be absent; input holding only id
            // and content leaves seen at 1 or 4 = 5.
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }

                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        isCompleted = composite.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        content = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }

                    3 -> {
                        // If an element repeats, the later read replaces the value and its bit
                        // stays set.
                        highlights = composite.decodeNullableSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<List<*>>, highlights)
                        seen = seen or 0x8
                    }

                    4 -> {
                        audio = composite.decodeNullableSerializableElement(descriptor, 4, AudioUrlApiModelSerializer, audio)
                        seen = seen or 0x10
                    }

                    5 -> {
                        premiumAudio = composite.decodeNullableSerializableElement(descriptor, 5, childSerializers[5].value as DeserializationStrategy<List<*>>, premiumAudio)
                        seen = seen or 0x20
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // This is reached only after DECODE_DONE or a full sequential read, and it closes the
        // structure opened above.
        composite.endStructure(descriptor)

        return LessonApiModel.PrayerActivityApiModel(
            seen,
            id,
            isCompleted,
            content,
            highlights,
            audio,
            premiumAudio,
            null,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = LessonApiModel.PrayerActivityApiModel.`$childSerializers`
        // Positions match the descriptor, and elements 3 to 5 are wrapped as nullable to match the
        // nullable decoding; element 4 uses AudioUrlApiModelSerializer directly instead of a
        // `$childSerializers` entry.
        return arrayOf(
                String.serializer(),
                Boolean.serializer(),
                String.serializer(),
                (childSerializers[3].value as KSerializer<Any>).nullable,
                AudioUrlApiModelSerializer.nullable,
                (childSerializers[5].value as KSerializer<Any>).nullable,
        )
    }
}
