/*
 * Converts UserApiModel to and from a five-element structure: sub, email, nullable fullName,
 * isGeneratedPassword and createdAt as a Long. deserialize reads the elements in order or by index
 * and sets one mask bit per element read. It hands the mask and values to the model's mask-taking
 * constructor. serialize lets the model's write$Self method emit the elements inside one
 * structure.
 */
package app.network.serializers

import com.lanrilio.data.network.model.UserApiModel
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

@OptIn(InternalSerializationApi::class)
public object UserApiModelSerializer :
    GeneratedSerializer<UserApiModel> {
    /**
     * The order sub, email, fullName, isGeneratedPassword, createdAt fixes indices 0 to 4 and bits
     * 1, 2, 4, 8 and 16.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.UserApiModel", this, 5).apply {
            addElement(
                "sub",
                false
            )
            addElement(
                "email",
                false
            )
            addElement(
                "fullName",
                false
            )
            addElement(
                "isGeneratedPassword",
                false
            )
            addElement(
                "createdAt",
                false
            )
        }

    /**
     * Only fullName at index 2 is wrapped with nullable. The Boolean and Long entries match the
     * primitive decode calls used for indices 3 and 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            Long.serializer()
        )

    override fun deserialize(decoder: Decoder): UserApiModel {
        val dec_0: CompositeDecoder = decoder.beginStructure(descriptor)
        val tmp0_sub: String?
        val tmp1_email: String?
        val tmp2_fullName: String?
        val tmp3_isGeneratedPassword: Boolean
        val tmp4_createdAt: Long
        // Reading all five elements gives 1+2+4+8+16 = 31.
        var bitMask0 = 0
        if (dec_0.decodeSequentially()) {
            tmp0_sub = dec_0.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            tmp1_email = dec_0.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            // fullName uses the nullable element read, so an explicit null is accepted and still
            // sets bit 4.
            tmp2_fullName = dec_0.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            bitMask0 = bitMask0 or 4
            tmp3_isGeneratedPassword = dec_0.decodeBooleanElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
            tmp4_createdAt = dec_0.decodeLongElement(descriptor, 4)
            bitMask0 = bitMask0 or 16
        } else {
            var tmp0_sub_local: String? = null
            var tmp1_email_local: String? = null
            var tmp2_fullName_local: String? = null
            // Primitive locals start at false and 0L; if isGeneratedPassword or createdAt never
            // arrives, that value reaches the constructor with bit 8 or 16 clear.
            var tmp3_isGeneratedPassword_local = false
            var tmp4_createdAt_local = 0L
            var forever = true
            while (forever) {
                // Any index other than 0 to 4 or DECODE_DONE throws UnknownFieldException.
                when (val index = dec_0.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> forever = false
                    0 -> {
                        tmp0_sub_local = dec_0.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        tmp1_email_local = dec_0.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    2 -> {
                        tmp2_fullName_local = dec_0.decodeNullableSerializableElement(descriptor, 2, String.serializer(), tmp2_fullName_local)
                        bitMask0 = bitMask0 or 4
                        continue
                    }
                    3 -> {
                        tmp3_isGeneratedPassword_local = dec_0.decodeBooleanElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                        continue
                    }
                    4 -> {
                        tmp4_createdAt_local = dec_0.decodeLongElement(descriptor, 4)
                        bitMask0 = bitMask0 or 16
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            tmp0_sub = tmp0_sub_local
            tmp1_email = tmp1_email_local
            tmp2_fullName = tmp2_fullName_local
            tmp3_isGeneratedPassword = tmp3_isGeneratedPassword_local
            tmp4_createdAt = tmp4_createdAt_local
        }
        dec_0.endStructure(descriptor)
        // Example: input carrying only sub, email and createdAt yields mask 1+2+16 = 19, a null
        // fullName and isGeneratedPassword false. The trailing null fills the constructor's last
        // parameter.
        return UserApiModel(
            bitMask0,
            tmp0_sub,
            tmp1_email,
            tmp2_fullName,
            tmp3_isGeneratedPassword,
            tmp4_createdAt,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: UserApiModel) {
        val descriptor = UserApiModelSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        // The model writes its own elements into output, and endStructure on the same descriptor
        // closes the structure.
        UserApiModel.`write$Self$app_prodReleasePlayMarket`(
            value,
            output,
            descriptor
        )
        output.endStructure(descriptor)
    }
}
