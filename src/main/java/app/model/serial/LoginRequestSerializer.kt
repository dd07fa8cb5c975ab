/*
 * Converts LoginRequest to and from a structure of two required string elements, email at index 0
 * and password at index 1. deserialize records each element it reads in a bit mask and throws a
 * missing-field error unless both were read. serialize writes both elements in descriptor order.
 * childSerializers gives one string serializer for each element.
 */
package app.model.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [LoginRequest] class.
 */
object LoginRequestSerializer : GeneratedSerializer<LoginRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.lanrilio.data.network.request.LoginRequest",
            this,
            2
        ).also { serialDescriptor ->
            serialDescriptor.addElement(name = "email", isOptional = false)
            serialDescriptor.addElement(name = "password", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer)
    }

    /**
     * Deserialize the [LoginRequest] class manually.
     */
    override fun deserialize(decoder: Decoder): LoginRequest {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var email: String? = null
        var password: String? = null

        // Bit mask of the elements that were read
        var int: Int = 0
        // With sequential decoding both elements come in order, so the mask is set to 3 (binary
        // 11).
        if (compositeDecoder.decodeSequentially()) {
            email = compositeDecoder.decodeStringElement(descriptor, 0)
            password = compositeDecoder.decodeStringElement(descriptor, 1)
            int = 3
        } else {
            loop@ while (true) {
                // Keys may come in any order; -1 ends the loop and any other index throws
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> {
                        break@loop
                    }

                    0 -> {
                        email = compositeDecoder.decodeStringElement(descriptor, 0)
                        int = int or 0x1
                    }

                    1 -> {
                        password = compositeDecoder.decodeStringElement(descriptor, 1)
                        int = int or 0x2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)

        // Either string is null when its key was absent; the mask tells which were
        // read.
        if (int != 3) throwMissingFieldException(int, 3, descriptor)
        // If the input holds only email, int ends as 1, and the check above throws before this
        // line, naming password as missing, so both assertions hold here.
        return LoginRequest(
            email!!,
            password!!
        )
    }

    /**
     * Serialize the [LoginRequest] class manually.
     */
    override fun serialize(encoder: Encoder, value: LoginRequest) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Indices 0 and 1 must match the descriptor, or decoding would put each value in the wrong
        // field.
        compositeEncoder.encodeStringElement(descriptor, 0, value.email)
        compositeEncoder.encodeStringElement(descriptor, 1, value.password)
        compositeEncoder.endStructure(descriptor)
    }
}
