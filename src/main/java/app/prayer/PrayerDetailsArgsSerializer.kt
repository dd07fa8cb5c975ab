/*
 * Converts `PrayerDetailsArgs` to and from any kotlinx.serialization format. There are four
 * elements, each optional: `initialPage`, `isPrayForAll`, a nullable `requestId` and `referer`.
 * The descriptor, `childSerializers`, `deserialize` and `serialize` must all use the same element
 * order, 0 to 3. Decoding either reads the elements in order or loops over the indices the format
 * reports, and absent elements keep their defaults. Encoding leaves out any value equal to its
 * default unless the format asks for defaults.
 */
package app.prayer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

class PrayerDetailsArgsSerializer : GeneratedSerializer<PrayerDetailsArgs> {
    /**
     * The `4` is the element count and must match the number of `addElement` calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.ui.prayer_request.details.PrayerDetailsArgs", this, 4)
        .also { pluginClassDesc ->
            pluginClassDesc.addElement("initialPage", true)
            pluginClassDesc.addElement("isPrayForAll", true)
            pluginClassDesc.addElement("requestId", true)
            pluginClassDesc.addElement("referer", true)
        }

    /**
     * The order matches element indices 0 to 3. Index 2 is nullable because `requestId` may be
     * absent or explicitly `null`.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        BooleanSerializer,
        StringSerializer.nullable,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): PrayerDetailsArgs {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var next = true
        var index = 0
        var initialPage = 0
        var isPrayForAll = false
        var requestId: String? = null
        var referer: String? = null
        // Formats that guarantee all elements arrive in declared order take this path and read
        // each index directly, with no loop.
        if (composite.decodeSequentially()) {
            initialPage = composite.decodeIntElement(descriptor, 0)
            isPrayForAll = composite.decodeBooleanElement(descriptor, 1)
            // There is no earlier value in sequential mode, so `previousValue` is `null`.
            requestId = composite.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = StringSerializer,
                previousValue = null,
            )
            referer = composite.decodeStringElement(descriptor, 3)
            index = 0x0000000f
        } else {
            while (next) {
                // Elements can arrive in any order. If an index repeats, the later value
                // overwrites the earlier one, and an index outside 0 to 3 throws
                // `UnknownFieldException`.
                when (val decoded = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> next = false
                    0 -> {
                        initialPage = composite.decodeIntElement(descriptor, 0)
                        index = index or 0x00000001
                    }
                    1 -> {
                        isPrayForAll = composite.decodeBooleanElement(descriptor, 1)
                        index = index or 0x00000002
                    }
                    2 -> {
                        requestId = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = StringSerializer,
                            previousValue = requestId,
                        )
                        index = index or 0x00000004
                    }
                    3 -> {
                        referer = composite.decodeStringElement(descriptor, 3)
                        index = index or 0x00000008
                    }
                    else -> throw UnknownFieldException(decoded)
                }
            }
        }
        // `endStructure` must follow the last read. A `referer` that never appeared is still
        // `null` here and becomes `""`.
        composite.endStructure(descriptor)
        // missing elements keep their default values
        return PrayerDetailsArgs(initialPage, isPrayForAll, requestId, referer ?: "")
    }

    override fun serialize(
        encoder: Encoder,
        value: PrayerDetailsArgs,
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Defaults are skipped unless the format requires them. For example, `initialPage = 0`
        // writes nothing, while `initialPage = 2` is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.initialPage != 0) {
            composite.encodeIntElement(descriptor, 0, value.initialPage)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.isPrayForAll) {
            composite.encodeBooleanElement(descriptor, 1, value.isPrayForAll)
        }
        // A `null` `requestId` is the default, so it is only written when the format asks for
        // defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.requestId != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.requestId)
        }
        // An empty `referer` counts as the default and is left out in the same way.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.referer != "") {
            composite.encodeStringElement(descriptor, 3, value.referer)
        }
        composite.endStructure(descriptor)
    }

    companion object {
        @JvmField
        val INSTANCE: PrayerDetailsArgsSerializer = PrayerDetailsArgsSerializer()
    }
}
