/*
 * Converts QuizAnswersRequest values to and from an eleven-element structure whose keys carry an
 * ob_ prefix, by driving the kotlinx.serialization encoder and decoder directly. The descriptor
 * fixes each element's index and key. childSerializers, deserialize and serialize all depend on
 * those same indices, so they must change together whenever an element is added or reordered.
 * Decoding collects each element into a local and records which indices arrived in a bit mask. It
 * then requires ob_topic and substitutes empty lists for absent list elements. Encoding always
 * writes ob_topic and omits any other element that holds null or an empty list, unless the format
 * asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serial

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Singleton serializer that, as a GeneratedSerializer, exposes per-element serializers through
 * childSerializers alongside serialize and deserialize.
 */
object InAppQuizAnswersRequestSerializer : GeneratedSerializer<QuizAnswersRequest> {
    /**
     * Eleven elements, indices 0 to 10, in the order that the decode bits and encode calls use.
     * Only ob_topic is non-optional, which matches the single required bit checked after decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.lanrilio.data.network.request.SignUpRequest.InAppQuizAnswersRequest",
            this,
            11,
        ).also {
            it.addElement("ob_topic", isOptional = false)
            it.addElement("ob_gender", isOptional = true)
            it.addElement("ob_age", isOptional = true)
            it.addElement("ob_goals", isOptional = true)
            it.addElement("ob_motivations", isOptional = true)
            it.addElement("ob_quote_spend_time", isOptional = true)
            it.addElement("ob_quote_hard", isOptional = true)
            it.addElement("ob_connects_god", isOptional = true)
            it.addElement("ob_challenges", isOptional = true)
            it.addElement("ob_ideal_experience", isOptional = true)
            it.addElement("ob_time", isOptional = true)
        }

    /**
     * Returns one serializer per element index, in descriptor order. Scalar elements get nullable
     * string or boolean serializers. The four list elements at indices 3, 4, 7 and 8 take their
     * entries from the shared lazySerializers table.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val ser = QuizAnswersRequest.lazySerializers
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            ser[3].value,
            ser[4].value,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            ser[7].value,
            ser[8].value,
            StringSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    /**
     * Reads one structure into locals, then builds the request. Any index outside the descriptor
     * raises UnknownFieldException, and input without ob_topic raises a missing-field error.
     */
    override fun deserialize(decoder: Decoder): QuizAnswersRequest {
        val e = decoder.beginStructure(descriptor)
        val ser = QuizAnswersRequest.lazySerializers
        // True only for formats that promise every element in index order. The fast path then
        // reads indices 0 to 10 directly, without asking the decoder which element comes next.
        val sequential = e.decodeSequentially()
        var topic: String? = null
        var gender: String? = null
        var age: String? = null
        var goals: List<String>? = null
        var motivations: List<String>? = null
        var quoteSpend: Boolean? = null
        var quoteHard: Boolean? = null
        var connectsGod: List<String>? = null
        var challenges: List<String>? = null
        var idealExperience: String? = null
        var time: String? = null
        // One bit per element that was read
        var mask = 0
        val stringSerializer = StringSerializer
        if (sequential) {
            // Null is passed as the previous value because nothing has been read yet for any
            // element on this path.
            topic = e.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
            gender = e.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
            age = e.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            // The list serializers come from the shared table and are cast unchecked to the
            // List<String> strategy that the local expects.
            goals =
                e.decodeSerializableElement(
                    descriptor,
                    3,
                    ser[3].value as DeserializationStrategy<List<String>>,
                    null,
                )
            motivations =
                e.decodeSerializableElement(
                    descriptor,
                    4,
                    ser[4].value as DeserializationStrategy<List<String>>,
                    null,
                )
            quoteSpend = e.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, null)
            quoteHard = e.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, null)
            connectsGod =
                e.decodeSerializableElement(
                    descriptor,
                    7,
                    ser[7].value as DeserializationStrategy<List<String>>,
                    null,
                )
            challenges =
                e.decodeSerializableElement(
                    descriptor,
                    8,
                    ser[8].value as DeserializationStrategy<List<String>>,
                    null,
                )
            idealExperience = e.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null)
            time = e.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
            // All eleven bits are set here (2047 = 2^11 - 1) because every index was read, so the
            // ob_topic check below always passes on this path.
            mask = 2047
        } else {
            // Otherwise the decoder is asked for the next index until it reports DECODE_DONE.
            // Elements may come in any order or be missing, and each branch sets only its own bit.
            var run = true
            while (run) {
                when (val idx = e.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> run = false
                    0 -> {
                        // Passing the current local as the previous value lets a repeated key be
                        // decoded against what was already read for it.
                        topic = e.decodeNullableSerializableElement(descriptor, 0, stringSerializer, topic)
                        mask = mask or 1
                    }
                    1 -> {
                        gender = e.decodeNullableSerializableElement(descriptor, 1, stringSerializer, gender)
                        mask = mask or 2
                    }
                    2 -> {
                        age = e.decodeNullableSerializableElement(descriptor, 2, stringSerializer, age)
                        mask = mask or 4
                    }
                    3 -> {
                        goals =
                            e.decodeSerializableElement(
                                descriptor,
                                3,
                                ser[3].value as DeserializationStrategy<List<String>>,
                                goals,
                            )
                        // Each bit doubles per index, so index 3 sets 0x8 and index 10 sets 0x400.
                        // For example, input holding only ob_topic and ob_goals leaves mask at
                        // 0x9.
                        mask = mask or 0x8
                    }
                    4 -> {
                        motivations =
                            e.decodeSerializableElement(
                                descriptor,
                                4,
                                ser[4].value as DeserializationStrategy<List<String>>,
                                motivations,
                            )
                        mask = mask or 0x10
                    }
                    5 -> {
                        quoteSpend = e.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, quoteSpend)
                        mask = mask or 0x20
                    }
                    6 -> {
                        quoteHard = e.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, quoteHard)
                        mask = mask or 0x40
                    }
                    7 -> {
                        connectsGod =
                            e.decodeSerializableElement(
                                descriptor,
                                7,
                                ser[7].value as DeserializationStrategy<List<String>>,
                                connectsGod,
                            )
                        mask = mask or 0x80
                    }
                    8 -> {
                        challenges =
                            e.decodeSerializableElement(
                                descriptor,
                                8,
                                ser[8].value as DeserializationStrategy<List<String>>,
                                challenges,
                            )
                        mask = mask or 0x100
                    }
                    9 -> {
                        idealExperience = e.decodeNullableSerializableElement(descriptor, 9, stringSerializer, idealExperience)
                        mask = mask or 0x200
                    }
                    10 -> {
                        time = e.decodeNullableSerializableElement(descriptor, 10, stringSerializer, time)
                        mask = mask or 0x400
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // Pairs with the beginStructure call above so the decoder finishes the structure before
        // the required-field check and construction happen.
        e.endStructure(descriptor)
        // ob_topic is required
        if ((mask and 1) != 1) {
            // If only ob_goals was seen, mask is 0x8 and mask and 1 is 0, so ob_topic, the only
            // bit in the required mask 1, is reported as missing.
            throwMissingFieldException(mask, 1, descriptor)
        }
        // Absent list elements become empty lists, matching the empty-list default that serialize
        // omits. Absent scalars stay null, so topic is null here only when the input held an
        // explicit null for ob_topic.
        return QuizAnswersRequest(
            topic = topic,
            gender = gender,
            age = age,
            goals = goals ?: emptyList(),
            motivations = motivations ?: emptyList(),
            quoteSpendTime = quoteSpend,
            quoteHard = quoteHard,
            connectsGod = connectsGod ?: emptyList(),
            challenges = challenges ?: emptyList(),
            idealExperience = idealExperience,
            time = time,
        )
    }

    /**
     * Writes ob_topic unconditionally. Each optional element is written only if the format wants
     * defaults encoded or the value differs from its default, which is null for scalars and an
     * empty list for list elements.
     */
    override fun serialize(
        encoder: Encoder,
        value: QuizAnswersRequest,
    ): Unit =
        encoder.encodeStructure(descriptor) {
            val ser = QuizAnswersRequest.lazySerializers
            // ob_topic has no default check, so it is written even when its value is null.
            encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.topic)
            // shouldEncodeElementDefault lets the format's configuration force defaults out.
            // Otherwise a null gender writes no ob_gender key.
            if (shouldEncodeElementDefault(descriptor, 1) || value.gender != null) {
                encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.gender)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.age != null) {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.age)
            }
            // List equality compares contents, so any empty list is treated as the default
            // whatever its implementation. With defaults off, goals = [] writes no ob_goals key
            // and decodes back as an empty list.
            if (shouldEncodeElementDefault(descriptor, 3) || value.goals != emptyList<String>()) {
                encodeSerializableElement(
                    descriptor,
                    3,
                    ser[3].value as SerializationStrategy<List<String>>,
                    value.goals,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.motivations != emptyList<String>()) {
                encodeSerializableElement(
                    descriptor,
                    4,
                    ser[4].value as SerializationStrategy<List<String>>,
                    value.motivations,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.quoteSpendTime != null) {
                encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, value.quoteSpendTime)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.quoteHard != null) {
                encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.quoteHard)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.connectsGod != emptyList<String>()) {
                encodeSerializableElement(
                    descriptor,
                    7,
                    ser[7].value as SerializationStrategy<List<String>>,
                    value.connectsGod,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.challenges != emptyList<String>()) {
                encodeSerializableElement(
                    descriptor,
                    8,
                    ser[8].value as SerializationStrategy<List<String>>,
                    value.challenges,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.idealExperience != null) {
                encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.idealExperience)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.time != null) {
                encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.time)
            }
        }
}
