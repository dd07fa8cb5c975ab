/*
 * Encodes and decodes JourneyModule by hand as an 11-element structure, in the shape the
 * kotlinx.serialization plugin would generate. The descriptor fixes each field's name and index,
 * and childSerializers lists the matching element serializers in that same index order. serialize
 * and deserialize both address elements by those indices. Decoding fills local variables and
 * records each field read in a bit mask, and it builds the JourneyModule only after confirming all
 * 11 bits are set. Any added or reordered field must therefore change the descriptor,
 * childSerializers, serialize and deserialize together.
 */
package journey.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [JourneyModule], laid out like a plugin-generated one.
 */
object JourneyModuleSerializer : GeneratedSerializer<JourneyModule> {
    /**
     * Element indices 0 to 10 follow the order of the addElement calls, and every element is
     * marked non-optional with false, so each must be present in the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "com.lanrilio.domain.model.journey.JourneyModule",
                this,
                11
            )
            .apply {
                addElement("id", false)
                addElement("isUnlocked", false)
                addElement("isRecommended", false)
                addElement("isSelected", false)
                addElement("title", false)
                addElement("description", false)
                addElement("extendedDescription", false)
                addElement("enrolledUsersCount", false)
                addElement("rating", false)
                addElement("imageUrl", false)
                addElement("moduleSelectionImageUrls", false)
            }

    /**
     * Entries must line up index for index with the descriptor's elements; for example, index 8 is
     * rating, so FloatSerializer sits ninth.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            IntSerializer,
            FloatSerializer,
            StringSerializer,
            ModuleSelectionImageUrls.serializer()
        )

    /**
     * Writes elements 0 through 10 in descriptor order inside one structure, and endStructure must
     * come after the last element so the format can close the object.
     */
    override fun serialize(encoder: Encoder, value: JourneyModule) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.id)
        encoder.encodeBooleanElement(descriptor, 1, value.isUnlocked)
        encoder.encodeBooleanElement(descriptor, 2, value.isRecommended)
        encoder.encodeBooleanElement(descriptor, 3, value.isSelected)
        encoder.encodeStringElement(descriptor, 4, value.title)
        encoder.encodeStringElement(descriptor, 5, value.description)
        encoder.encodeStringElement(descriptor, 6, value.extendedDescription)
        encoder.encodeIntElement(descriptor, 7, value.enrolledUsersCount)
        encoder.encodeFloatElement(descriptor, 8, value.rating)
        encoder.encodeStringElement(descriptor, 9, value.imageUrl)
        encoder.encodeSerializableElement(
            descriptor,
            10,
            ModuleSelectionImageUrls.serializer(),
            value.moduleSelectionImageUrls
        )
        encoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): JourneyModule {
        val descriptor: SerialDescriptor = descriptor
        val decoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // String and object fields start as null, while primitives start at false, 0 or 0f; none
        // of these starting values reach the result, because the mask check below rejects input
        // that skipped any field.
        var id: String? = null
        var isUnlocked = false
        var isRecommended = false
        var isSelected = false
        var title: String? = null
        var description: String? = null
        var extendedDescription: String? = null
        var enrolledUsersCount = 0
        var rating = 0f
        var imageUrl: String? = null
        var moduleSelectionImageUrls: ModuleSelectionImageUrls? = null
        // Ends the index-driven loop once the decoder reports DECODE_DONE.
        var done0 = false
        // Bit mask of the elements read so far
        var seen = 0

        // A format that decodes sequentially delivers every element in descriptor order with none
        // missing, so all 11 are read directly without asking for indices.
        if (decoder.decodeSequentially()) {
            id = decoder.decodeStringElement(descriptor, 0)
            isUnlocked = decoder.decodeBooleanElement(descriptor, 1)
            isRecommended = decoder.decodeBooleanElement(descriptor, 2)
            isSelected = decoder.decodeBooleanElement(descriptor, 3)
            title = decoder.decodeStringElement(descriptor, 4)
            description = decoder.decodeStringElement(descriptor, 5)
            extendedDescription = decoder.decodeStringElement(descriptor, 6)
            enrolledUsersCount = decoder.decodeIntElement(descriptor, 7)
            rating = decoder.decodeFloatElement(descriptor, 8)
            imageUrl = decoder.decodeStringElement(descriptor, 9)
            moduleSelectionImageUrls =
                decoder.decodeSerializableElement(
                    descriptor,
                    10,
                    ModuleSelectionImageUrls.serializer(),
                    moduleSelectionImageUrls
                )
            // 2047 is 0x7FF, the low 11 bits, one per element, so every field counts as seen.
            seen = 2047
        } else {
            // Here elements may arrive in any order, and each branch decodes one element and sets
            // bit 1 shl index; for example, index 8 (rating) sets 0x100, and an index outside 0 to
            // 10 throws UnknownFieldException.
            while (!done0) {
                when (
                    val index = decoder.decodeElementIndex(descriptor)
                ) {
                    CompositeDecoder.DECODE_DONE -> done0 = true
                    // A repeated index simply overwrites the earlier value, and OR-ing the same
                    // bit again leaves the mask unchanged.
                    0 -> {
                        id = decoder.decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        isUnlocked = decoder.decodeBooleanElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        isRecommended = decoder.decodeBooleanElement(descriptor, 2)
                        seen = seen or 0x4
                    }
                    3 -> {
                        isSelected = decoder.decodeBooleanElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        title = decoder.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        description = decoder.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        extendedDescription = decoder.decodeStringElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        enrolledUsersCount = decoder.decodeIntElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        rating = decoder.decodeFloatElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        imageUrl = decoder.decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    10 -> {
                        // The current value is passed as the previous-value argument and is null
                        // unless this element already appeared earlier in the input.
                        moduleSelectionImageUrls =
                            decoder.decodeSerializableElement(
                                descriptor,
                                10,
                                ModuleSelectionImageUrls.serializer(),
                                moduleSelectionImageUrls
                            )
                        seen = seen or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        decoder.endStructure(descriptor)
        // If any of the 11 bits is unset, throwMissingFieldException reports the missing fields
        // from the mask; for example, seen = 0x3FF lacks bit 0x400, which is
        // moduleSelectionImageUrls.
        if ((seen and 2047) != 2047) {
            throwMissingFieldException(seen, 2047, descriptor)
        }
        // The !! operators hold because the mask check guarantees every nullable local received a
        // decoded non-null value, and the arguments follow JourneyModule's constructor order.
        return JourneyModule(
            id!!,
            isUnlocked,
            isRecommended,
            isSelected,
            title!!,
            description!!,
            extendedDescription!!,
            enrolledUsersCount,
            rating,
            imageUrl!!,
            moduleSelectionImageUrls!!
        )
    }
}
