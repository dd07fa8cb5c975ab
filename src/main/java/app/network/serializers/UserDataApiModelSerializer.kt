/*
 * Reads and writes UserDataApiModel as a structure of four elements: isOnboardingPassed,
 * subscription, isLastJournalAnswerLegacy and availableFeatures. Only the first is a plain
 * boolean. The other three are nullable: subscription goes through
 * SubscriptionStatusApiModelSerializer, and availableFeatures through the serializer at index 3 of
 * UserDataApiModel's $childSerializers. Decoding fills a four-bit mask and requires every key to
 * be present, even when its value is null. Encoding opens the structure, hands the element writes
 * to UserDataApiModel's write$Self, then closes it.
 */
package app.network.serializers

import com.lanrilio.data.network.model.SubscriptionStatusApiModel
import com.lanrilio.data.network.model.UserDataApiModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object UserDataApiModelSerializer : GeneratedSerializer<UserDataApiModel> {
    /**
     * All four elements are added as non-optional, so each key must be present even for the
     * nullable ones; an explicit null is accepted, an absent key is not.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.lanrilio.data.network.model.UserDataApiModel",
            this,
            4,
        ).apply {
            addElement("isOnboardingPassed", false)
            addElement("subscription", false)
            addElement("isLastJournalAnswerLegacy", false)
            addElement("availableFeatures", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // The value at index 3 gives the serializer for availableFeatures, which is wrapped with
        // nullable below so that a null input decodes as null.
        val localChildSerializers = UserDataApiModel.`$childSerializers`
        val localBooleanSerializer = BooleanSerializer
        return arrayOf<KSerializer<*>>(
            localBooleanSerializer,
            SubscriptionStatusApiModelSerializer.nullable,
            localBooleanSerializer.nullable,
            (localChildSerializers[3].value as KSerializer<Any>).nullable,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): UserDataApiModel {
        val localDescriptor = descriptor
        val localDecoder = decoder.beginStructure(localDescriptor)
        val localChildSerializers = UserDataApiModel.`$childSerializers`
        var localIsOnboardingPassed = false
        var localSubscription: SubscriptionStatusApiModel? = null
        var localIsLastJournalAnswerLegacy: Boolean? = null
        var localAvailableFeatures: List<String>? = null
        // Bits 1, 2, 4 and 8 mark the four elements in index order; 15 means all were read.
        var localSeen = 0
        // In sequential mode each element is read once in index order with no previous value, and
        // the mask jumps to 15.
        if (localDecoder.decodeSequentially()) {
            localIsOnboardingPassed = localDecoder.decodeBooleanElement(localDescriptor, 0)
            localSubscription =
                localDecoder.decodeNullableSerializableElement(
                    localDescriptor,
                    1,
                    SubscriptionStatusApiModelSerializer,
                    null,
                )
            localIsLastJournalAnswerLegacy =
                localDecoder.decodeNullableSerializableElement(
                    localDescriptor,
                    2,
                    BooleanSerializer,
                    null,
                )
            localAvailableFeatures =
                localDecoder.decodeNullableSerializableElement(
                    localDescriptor,
                    3,
                    localChildSerializers[3].value as DeserializationStrategy<List<String>?>,
                    null,
                )
            localSeen = 15
        } else {
            // Otherwise keys come in any order; the loop stops when the decoder returns -1, the
            // value of CompositeDecoder.DECODE_DONE.
            var endOfInput = false
            while (!endOfInput) {
                when (val index = localDecoder.decodeElementIndex(localDescriptor)) {
                    -1 -> endOfInput = true
                    0 -> {
                        localIsOnboardingPassed = localDecoder.decodeBooleanElement(localDescriptor, 0)
                        localSeen = localSeen or 1
                    }
                    1 -> {
                        // If the key repeats, the value read earlier is passed in as the previous
                        // value; on the first read it is null.
                        localSubscription =
                            localDecoder.decodeNullableSerializableElement(
                                localDescriptor,
                                1,
                                SubscriptionStatusApiModelSerializer,
                                localSubscription,
                            )
                        localSeen = localSeen or 2
                    }
                    2 -> {
                        localIsLastJournalAnswerLegacy =
                            localDecoder.decodeNullableSerializableElement(
                                localDescriptor,
                                2,
                                BooleanSerializer,
                                localIsLastJournalAnswerLegacy,
                            )
                        localSeen = localSeen or 4
                    }
                    3 -> {
                        localAvailableFeatures =
                            localDecoder.decodeNullableSerializableElement(
                                localDescriptor,
                                3,
                                localChildSerializers[3].value as DeserializationStrategy<List<String>?>,
                                localAvailableFeatures,
                            )
                        localSeen = localSeen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        localDecoder.endStructure(localDescriptor)
        // Every element is required
        if (15 != (localSeen and 15)) {
            throwMissingFieldException(localSeen, 15, localDescriptor)
        }
        // Arguments are positional in descriptor order; passing the mask check guarantees that
        // isOnboardingPassed holds a decoded value rather than its initial false.
        return UserDataApiModel(
            localIsOnboardingPassed,
            localSubscription,
            localIsLastJournalAnswerLegacy,
            localAvailableFeatures,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: UserDataApiModel,
    ) {
        val localDescriptor = descriptor
        val localEncoder = encoder.beginStructure(localDescriptor)
        // Element writing is delegated to write$Self, which receives the already opened encoder
        // and this descriptor; endStructure must follow it.
        UserDataApiModel.`write$Self`(value, localEncoder, localDescriptor)
        localEncoder.endStructure(localDescriptor)
    }
}
