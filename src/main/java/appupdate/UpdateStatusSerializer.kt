/*
 * Hand-written kotlinx.serialization serializer for UpdateStatus; the suppressions let it use the
 * library's internal descriptor and primitive serializers. All five elements are optional.
 * Decoding starts from defaults and fills in whatever the input contains, and encoding skips any
 * element equal to its default unless the format asks for defaults. The descriptor's element
 * order, the child serializers and the indices used in both methods must stay aligned, and both
 * sides must use the same defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package appupdate

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpdateStatusSerializer : GeneratedSerializer<UpdateStatus> {
    /**
     * Formats write the serial name and the element names, so renaming them breaks data already
     * stored. The true argument marks each element optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.domain.usecase.in_app_update.UpdateStatus", this, 5).apply {
        addElement("hasUpdate", true)
        addElement("progressInPercent", true)
        addElement("maxProgress", true)
        addElement("isDownloading", true)
        addElement("isDownloaded", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The serializer at index i here must belong to descriptor element i.
        return arrayOf<KSerializer<*>>(BooleanSerializer, IntSerializer, IntSerializer, BooleanSerializer, BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): UpdateStatus {
        val desc = descriptor
        val dec: CompositeDecoder = decoder.beginStructure(desc)
        // fields missing from the input keep their default values
        var hasUpdate = false
        var progressInPercent = 0
        var maxProgress = 100
        var isDownloading = false
        var isDownloaded = false
        // This is true only when the format promises every element in order, so the indices are
        // read directly without lookup.
        if (dec.decodeSequentially()) {
            hasUpdate = dec.decodeBooleanElement(desc, 0)
            progressInPercent = dec.decodeIntElement(desc, 1)
            maxProgress = dec.decodeIntElement(desc, 2)
            isDownloading = dec.decodeBooleanElement(desc, 3)
            isDownloaded = dec.decodeBooleanElement(desc, 4)
        } else {
            var input = true
            while (input) {
                // Returns -1 once the structure ends, and any index outside 0..4 is rejected.
                when (val index = dec.decodeElementIndex(desc)) {
                    0 -> {
                        hasUpdate = dec.decodeBooleanElement(desc, 0)
                    }

                    1 -> {
                        progressInPercent = dec.decodeIntElement(desc, 1)
                    }

                    2 -> {
                        maxProgress = dec.decodeIntElement(desc, 2)
                    }

                    3 -> {
                        isDownloading = dec.decodeBooleanElement(desc, 3)
                    }

                    4 -> {
                        isDownloaded = dec.decodeBooleanElement(desc, 4)
                    }

                    -1 -> {
                        input = false
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        dec.endStructure(desc)
        // The constructor takes the progress fields first, unlike the element order. Decoding
        // {"hasUpdate":true} gives UpdateStatus(0, 100, true, false, false).
        return UpdateStatus(progressInPercent, maxProgress, hasUpdate, isDownloading, isDownloaded)
    }

    override fun serialize(encoder: Encoder, value: UpdateStatus) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Example: the initial status of 0 of 100 with all flags false writes no elements, which
        // gives {} in JSON without encodeDefaults.
        if (output.shouldEncodeElementDefault(desc, 0) || value.hasUpdate) {
            output.encodeBooleanElement(desc, 0, value.hasUpdate)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.progressInPercent != 0) {
            output.encodeIntElement(desc, 1, value.progressInPercent)
        }
        // Compares against 100, the same default the decoder starts from.
        if (output.shouldEncodeElementDefault(desc, 2) || value.maxProgress != 100) {
            output.encodeIntElement(desc, 2, value.maxProgress)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.isDownloading) {
            output.encodeBooleanElement(desc, 3, value.isDownloading)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.isDownloaded) {
            output.encodeBooleanElement(desc, 4, value.isDownloaded)
        }
        output.endStructure(desc)
    }
}
