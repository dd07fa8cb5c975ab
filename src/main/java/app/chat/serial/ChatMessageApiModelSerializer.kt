/*
 * Reads and writes ChatMessageApiModel as a structure of four strings: id, content, author and
 * createdAt, at indices 0 to 3. The descriptor fixes the names and indices, and childSerializers
 * supplies one StringSerializer per index. deserialize relies on both. When the decoder allows it,
 * deserialize reads the fields in fixed order. Otherwise it reads them by index in any order while
 * a bitmask records which ones arrived, and it rejects unknown indices and missing fields before
 * building the model. serialize hands the writing of fields to ChatMessageApiModel.writeSelf,
 * between beginStructure and endStructure.
 */
package app.chat.serial

import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * ChatMessageApiModel 的自定义序列化器
 *
 * 使用 kotlinx.serialization 提供类型安全的 JSON 序列化/反序列化
 * 配合 @Serializable 注解实现对象在网络请求和本地存储间转换
 */
@OptIn(ExperimentalSerializationApi::class)
object ChatMessageApiModelSerializer : GeneratedSerializer<ChatMessageApiModel> {

    /**
     * 序列化描述符，定义对象的结构信息
     * 包含四个核心字段：id、content、author 和 createdAt
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.chat.ChatMessageApiModel", this, 4).apply {
            // Each element's position here is its index in deserialize and childSerializers.
            // Passing false marks the field as not optional, so no default is used when it is
            // absent.
            addElement("id", false)          // 消息ID（必填）
            addElement("content", false)     // 消息内容（必填）
            addElement("author", false)      // 消息作者（必填）
            addElement("createdAt", false)   // 创建时间（必填）
        }



    /**
     * 子序列化器，定义每个字段的序列化器
     * 这里所有字段都是简单字符串类型，直接使用 StringSerializer
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must follow the descriptor's element indices, from 0 to 3.
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer
        )
    }

    /**
     * 反序列化方法，将字节流转换为对象
     *
     * @param decoder 解码器，用于从输入源读取序列化数据
     * @return 反序列化后的 ChatMessageApiModel 实例
     */
    override fun deserialize(decoder: Decoder):ChatMessageApiModel {
        val dec = decoder.beginStructure(descriptor)        // 开始结构解码
        var messageId: String? = null                       // 消息ID变量
        var content: String? = null                         // 消息内容变量
        var author: String? = null                          // 作者变量
        var createdAt: String? = null                       // 创建时间变量

        // Whether the sequential path is taken is up to the decoder. On that path every element is
        // read at its fixed index, so no presence check runs.
        if (dec.decodeSequentially()) {                     // 如果支持顺序解码（优化路径）
            // 按索引顺序读取所有字段
            messageId = dec.decodeStringElement(descriptor, 0)
            content = dec.decodeStringElement(descriptor, 1)
            author = dec.decodeStringElement(descriptor, 2)
            createdAt = dec.decodeStringElement(descriptor, 3)
        } else {                                            // 使用无序解码模式
            var done = false                                // 解码完成标志
            // Bit i is set once field i has been read, so all four fields give 0b1111.
            var missingFields = 0                           // 字段掩码，用于跟踪哪些字段已解码

            // 循环读取直到解码结束
            while (!done) {
                // decodeElementIndex returns the index of the next field, or DECODE_DONE when the
                // structure ends. If a key repeats, the later value overwrites the earlier one.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true  // 解码完成

                    0 -> {                                  // 处理消息ID字段
                        messageId = dec.decodeStringElement(descriptor, index)
                        missingFields = missingFields or 0b0001  // 标记字段0已解码
                    }

                    1 -> {                                  // 处理消息内容字段
                        content = dec.decodeStringElement(descriptor, index)
                        missingFields = missingFields or 0b0010  // 标记字段1已解码
                    }

                    2 -> {                                  // 处理作者字段
                        author = dec.decodeStringElement(descriptor, index)
                        missingFields = missingFields or 0b0100  // 标记字段2已解码
                    }

                    3 -> {                                  // 处理创建时间字段
                        createdAt = dec.decodeStringElement(descriptor, index)
                        missingFields = missingFields or 0b1000  // 标记字段3已解码
                    }

                    else -> throw UnknownFieldException(index)  // 未知字段异常处理
                }
            }
            // For example, if only id and author arrive, the mask is 0b0101. Bits 1 and 3 are
            // clear, so the exception names content and createdAt.
            if (missingFields != 0b1111) {
                throw MissingFieldException(
                    (0 until 4).filter { (missingFields and (1 shl it)) == 0 }
                        .map { descriptor.getElementName(it) },
                    descriptor.serialName
                )
            }
        }

        // endStructure closes the structure after all reads and runs only when no exception was
        // thrown above.
        dec.endStructure(descriptor)                        // 结束结构解码

        // A field that never arrived has already raised MissingFieldException above, so every
        // variable is non-null here.
        return ChatMessageApiModel(
            messageId!!,
            content!!,
            author!!,
            createdAt!!
        )
    }

    /**
     * 序列化方法，将对象转换为字节流
     *
     * @param encoder 编码器，用于将序列化数据写入输出源
     * @param value 要序列化的 ChatMessageApiModel 实例
     */
    override fun serialize(encoder: Encoder, value: ChatMessageApiModel) {
        val seq = encoder.beginStructure(descriptor)        // 开始结构编码
        // writeSelf writes the fields into the composite encoder that is already open, so it must
        // run between beginStructure and endStructure.
        ChatMessageApiModel.writeSelf(value, seq, descriptor)
        seq.endStructure(descriptor)                       // 结束结构编码
    }


}
