/*
 * Converts SignUpRequest values to and from a four-element structure: three required strings and
 * an optional nested quiz-answers object handled by InAppQuizAnswersRequestSerializer. Decoding
 * reads the elements either in order or by index and records each one in a bit mask. It rejects
 * input that lacks any of email, password or fullName before the non-null assertions run. Encoding
 * always writes the three strings and writes quizAnswers only when it is non-null or the format
 * encodes defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object SignUpRequestSerializer : GeneratedSerializer<SignUpRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.lanrilio.data.network.request.SignUpRequest",
            this,
            4,
        ).also {
            it.addElement("email", isOptional = false)
            it.addElement("password", isOptional = false)
            it.addElement("fullName", isOptional = false)
            it.addElement("quizAnswers", isOptional = true)
        }

    /**
     * Index order matches the descriptor. The nested serializer is wrapped in nullable because
     * quizAnswers may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer, StringSerializer, InAppQuizAnswersRequestSerializer.nullable)

    override fun deserialize(decoder: Decoder): SignUpRequest {
        val e = decoder.beginStructure(descriptor)
        // Sequential formats supply all four elements in order, so mask becomes 15 (bits 0 to 3)
        // without any index lookups.
        val sequential = e.decodeSequentially()
        var email: String? = null
        var password: String? = null
        var fullName: String? = null
        var quizAnswers: InAppQuizAnswersRequest? = null
        // One bit per element that was read
        var mask = 0
        if (sequential) {
            email = e.decodeStringElement(descriptor, 0)
            password = e.decodeStringElement(descriptor, 1)
            fullName = e.decodeStringElement(descriptor, 2)
            quizAnswers = e.decodeNullableSerializableElement(descriptor, 3, InAppQuizAnswersRequestSerializer, null)
            mask = 15
        } else {
            // Indices arrive in whatever order the format gives. Any value other than 0 to 3 or
            // DECODE_DONE throws UnknownFieldException.
            var idx: Int
            var run = true
            while (run) {
                idx = e.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> run = false
                    0 -> {
                        email = e.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        password = e.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        fullName = e.decodeStringElement(descriptor, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        // Passing the quizAnswers read so far as the previous value lets a
                        // repeated key build on it.
                        quizAnswers = e.decodeNullableSerializableElement(descriptor, 3, InAppQuizAnswersRequestSerializer, quizAnswers)
                        mask = mask or 8
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        e.endStructure(descriptor)
        // email, password and fullName are required
        if ((mask and 7) != 7) {
            // If only email and fullName are present, mask is 5, and 5 and 7 is 5, so password is
            // reported missing. Passing this check means each required string was decoded as
            // non-null, so the assertions below cannot fail.
            throwMissingFieldException(mask, 7, descriptor)
        }
        return SignUpRequest(email!!, password!!, fullName!!, quizAnswers)
    }

    override fun serialize(
        encoder: Encoder,
        value: SignUpRequest,
    ): Unit =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.email)
            encodeStringElement(descriptor, 1, value.password)
            encodeStringElement(descriptor, 2, value.fullName)
            // A null quizAnswers is skipped unless defaults are encoded, which mirrors the null
            // that deserialize leaves when the key is absent.
            if (shouldEncodeElementDefault(descriptor, 3) || value.quizAnswers != null) {
                encodeNullableSerializableElement(descriptor, 3, InAppQuizAnswersRequestSerializer, value.quizAnswers)
            }
        }
}
