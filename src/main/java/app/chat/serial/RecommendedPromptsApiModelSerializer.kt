/*
 * Reads and writes RecommendedPromptsApiModel as a structure with a single required element,
 * messages, which is a list of ChatMessageApiModel. The list serializer is entry 0 of
 * RecommendedPromptsApiModel.childSerializers, reached through .value. Both childSerializers and
 * deserialize use that entry. Decoding follows either the sequential path or the index-driven
 * loop, as the decoder chooses. Encoding is handed to RecommendedPromptsApiModel.writeSelf between
 * beginStructure and endStructure.
 */
package app.chat.serial

import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import com.lanrilio.data.network.model.chat.RecommendedPromptsApiModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * RecommendedPromptsApiModel 的自定义序列化器
 *
 * 使用 kotlinx.serialization 提供类型安全的 JSON 序列化和反序列化功能
 * 配合 @Serializable 注解实现对象在网络请求和本地存储间的转换
 */
@OptIn(ExperimentalSerializationApi::class)
object RecommendedPromptsApiModelSerializer : GeneratedSerializer<RecommendedPromptsApiModel> {

    /**
     * 序列化描述符，定义对象的结构信息
     * 该描述符告诉序列化框架这个对象包含一个名为 "messages" 的字段
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.chat.RecommendedPromptsApiModel", this, 1).apply {
            addElement("messages", false)
        }

    /**
     * 子序列化器，定义每个字段的序列化器
     * 这里使用 RecommendedPromptsApiModel 提供的 messages 字段序列化器
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The entry is unwrapped through .value and cast, so index 0 of the model's list must be
        // the serializer for messages.
        return arrayOf(RecommendedPromptsApiModel.childSerializers[0].value as KSerializer<*>)
    }

    /**
     * 反序列化方法，将字节流转换为对象
     *
     * @param decoder 解码器，用于从输入源读取序列化数据
     * @return 反序列化后的 RecommendedPromptsApiModel 实例
     */
    override fun deserialize(decoder: Decoder): RecommendedPromptsApiModel {
        val dec = decoder.beginStructure(descriptor)           // 开始结构解码
        val cs = RecommendedPromptsApiModel.childSerializers   // 获取子序列化器

        var messages: List<ChatMessageApiModel>? = null        // 消息列表变量

        // On the sequential path the single element is read directly at index 0.
        if (dec.decodeSequentially()) {                        // 如果支持顺序解码（优化路径）
            messages = dec.decodeSerializableElement(
                descriptor,
                0,  // 字段索引0
                cs[0].value as KSerializer<List<ChatMessageApiModel>>
            )
        } else {                                               // 使用无序解码模式
            var done = false                                   // 解码完成标志
            var bitMask0 = 0                                   // 字段位掩码，用于跟踪哪些字段已解码

            while (!done) {                                    // 循环直到解码完成
                when (val index = dec.decodeElementIndex(descriptor)) {
                    0 -> {                                     // 处理消息列表字段
                        // If messages appears more than once, the list read so far is passed to
                        // the decoder as the previous value.
                        messages = dec.decodeSerializableElement(
                            descriptor,
                            index,
                            cs[0].value as KSerializer<List<ChatMessageApiModel>>,
                            messages
                        )

                        bitMask0 = bitMask0 or 0b1             // 标记字段0已解码
                    }

                    // DECODE_DONE ends the loop, and any index other than 0 is rejected.
                    CompositeDecoder.DECODE_DONE -> done = true  // 解码完成

                    else -> throw UnknownFieldException(index)    // 未知字段异常处理
                }
            }
        }

        // The structure is closed only after every read has finished and before the model is
        // built.
        dec.endStructure(descriptor)                           // 结束结构解码
        return RecommendedPromptsApiModel(messages!!)
    }

    /**
     * 序列化方法，将对象转换为字节流
     *
     * @param encoder 编码器，用于将序列化数据写入输出源
     * @param value 要序列化的 RecommendedPromptsApiModel 实例
     */
    override fun serialize(encoder: Encoder, value: RecommendedPromptsApiModel) {
        val seq = encoder.beginStructure(descriptor)           // 开始结构编码
        // writeSelf encodes messages into the composite encoder that is already open.
        RecommendedPromptsApiModel.writeSelf(value, seq, descriptor)
        seq.endStructure(descriptor)
    }
}
