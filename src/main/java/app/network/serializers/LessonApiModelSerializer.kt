// the plugin's descriptor and primitive serializers are library-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serializers

import com.lanrilio.data.network.model.LessonApiModel
import com.lanrilio.data.network.model.journey.BadgeApiModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes LessonApiModel as ten required elements: strings, a boolean, an int, a list of
 * activities, and two nullable values, completedAt and badge. Decoding has a sequential path and
 * an index-driven loop that records a ten-bit mask. A final check requires all ten bits to be set.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LessonApiModelSerializer : GeneratedSerializer<LessonApiModel> {

    /**
     * Indices 0 to 9 come from this addElement order and are hard-coded in childSerializers,
     * deserialize and serialize. Every element is non-optional, so completedAt and badge must
     * appear in the input, even when their value is null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.lanrilio.data.network.model.LessonApiModel",
            this,
            10
        ).apply {
            addElement("id", isOptional = false)
            addElement("title", isOptional = false)
            addElement("status", isOptional = false)
            addElement("completedAt", isOptional = false)
            addElement("isUserRated", isOptional = false)
            addElement("imageUrl", isOptional = false)
            addElement("chapterId", isOptional = false)
            addElement("orderId", isOptional = false)
            addElement("activities", isOptional = false)
            addElement("badge", isOptional = false)
        }

    /**
     * The order must match the descriptor. completedAt at index 3 and badge at index 9 are wrapped
     * with nullable so that this array reports them as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        val intSerializer = IntSerializer
        val booleanSerializer = BooleanSerializer
        val activitiesSerializer = LessonApiModel.activitiesSerializer()

        return arrayOf(
            stringSerializer, // id
            stringSerializer, // title
            stringSerializer, // status
            stringSerializer.nullable, // completedAt (nullable)
            booleanSerializer, // isUserRated
            stringSerializer, // imageUrl
            stringSerializer, // chapterId
            intSerializer, // orderId
            activitiesSerializer, // activities
            BadgeApiModel.serializer().nullable // badge (nullable)
        )
    }

    override fun deserialize(decoder: Decoder): LessonApiModel {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var id: String? = null
        var title: String? = null
        var status: String? = null
        var completedAt: String? = null
        // The primitive fields start at false and 0 rather than null. Whether they were actually
        // present is decided by the seen mask, not by these defaults.
        var isUserRated: Boolean = false
        var imageUrl: String? = null
        var chapterId: String? = null
        var orderId: Int = 0
        var activities: List<LessonApiModel.LessonActivityApiModel>? = null
        var badge: BadgeApiModel? = null
        // one bit per decoded element
        var seen = 0

        // In the sequential path each element is read in descriptor order, with null as the
        // previous value. seen then becomes 1023, which is all ten low bits (2^10 - 1).
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            title = compositeDecoder.decodeStringElement(descriptor, 1)
            status = compositeDecoder.decodeStringElement(descriptor, 2)
            completedAt = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 3, StringSerializer, null // Default null for completedAt
            )
            isUserRated =
                compositeDecoder.decodeBooleanElement(descriptor, 4)
            imageUrl = compositeDecoder.decodeStringElement(descriptor, 5)
            chapterId = compositeDecoder.decodeStringElement(descriptor, 6)
            orderId = compositeDecoder.decodeIntElement(descriptor, 7)
            // activities uses the non-nullable decode call, unlike completedAt and badge.
            activities = compositeDecoder.decodeSerializableElement(
                descriptor, 8, LessonApiModel.activitiesSerializer(), null // Default null
            )
            badge = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 9, BadgeApiModel.serializer(), null // Default null for badge
            )
            seen = 1023
        } else {
            // Index-driven loop in which index n sets bit 1 shl n. For example, orderId at 7 sets
            // 0x80, which is 128.
            while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        title = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        status = compositeDecoder.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // The value read so far is passed as the previous value. A format that
                        // merges can then combine a repeated key with the earlier result, and one
                        // that does not merge simply replaces it.
                        completedAt = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 3, StringSerializer, completedAt // Pass previous value
                        )
                        seen = seen or 0x8
                    }

                    4 -> {
                        isUserRated = compositeDecoder.decodeBooleanElement(
                            descriptor,
                            4
                        )
                        seen = seen or 0x10
                    }
                    5 -> {
                        imageUrl = compositeDecoder.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        chapterId = compositeDecoder.decodeStringElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        orderId = compositeDecoder.decodeIntElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        activities = compositeDecoder.decodeSerializableElement(
                            descriptor, 8, LessonApiModel.activitiesSerializer(), activities // Pass previous value
                        )
                        seen = seen or 0x100
                    }

                    9 -> {
                        badge = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 9, BadgeApiModel.serializer(), badge // Pass previous value
                        )
                        seen = seen or 0x200
                    }

                    // DECODE_DONE ends the loop. Any other index outside 0 to 9 raises
                    // UnknownFieldException carrying that index.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // every element is required, including the nullable ones
        if ((seen and 1023) != 1023) {
            // Nullable fields are required too, so input that omits badge leaves bit 0x200 clear.
            // In that case seen is 511, 511 and 1023 is 511, and badge is reported missing even
            // though null would be a legal value for it.
            throwMissingFieldException(seen, 1023, descriptor)
        }

        // Only the non-nullable references are asserted, and the mask check guarantees each of
        // them was assigned. completedAt and badge pass through as decoded, null included.
        // isUserRated and orderId hold decoded values because their bits were verified.
        return LessonApiModel(
            id = id!!, // Asserted not null
            title = title!!, // Asserted not null
            status = status!!, // Asserted not null
            completedAt = completedAt,
            isUserRated = isUserRated,
            imageUrl = imageUrl!!, // Asserted not null
            chapterId = chapterId!!, // Asserted not null
            orderId = orderId,
            activities = activities!!, // Asserted not null
            badge = badge // Nullable
        )
    }

    /**
     * Writes all ten elements in index order. A null completedAt or badge is handed to
     * encodeNullableSerializableElement rather than being skipped here, which matches
     * deserialize's requirement that both elements be present.
     */
    override fun serialize(encoder: Encoder, value: LessonApiModel) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.apply {
            // All elements are required and encoded unconditionally
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.title)
            encodeStringElement(descriptor, 2, value.status)
            encodeNullableSerializableElement(
                descriptor,
                3,
                StringSerializer,
                value.completedAt
            )
            encodeBooleanElement(descriptor, 4, value.isUserRated)
            encodeStringElement(descriptor, 5, value.imageUrl)
            encodeStringElement(descriptor, 6, value.chapterId)
            encodeIntElement(descriptor, 7, value.orderId)
            encodeSerializableElement(
                descriptor,
                8,
                LessonApiModel.activitiesSerializer(),
                value.activities
            )
            encodeNullableSerializableElement(
                descriptor,
                9,
                BadgeApiModel.serializer(),
                value.badge
            )
        }

        compositeEncoder.endStructure(descriptor)
    }
}
