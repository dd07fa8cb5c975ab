/*
 * Converts CreateJournalRequest to and from a structure of two required strings: questionId at
 * index 0 and answer at index 1. deserialize records which fields arrived in a bitmask and rejects
 * input that lacks either one. serialize writes both fields in index order.
 */
package app.model.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object CreateJournalRequestSerializer : GeneratedSerializer<CreateJournalRequest> {
  /**
   * The order of these addElement calls fixes indices 0 and 1. Reordering them would swap which
   * string is read into which property.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lanrilio.data.network.request.CreateJournalRequest",
      this, 2).apply {
    addElement("questionId", isOptional = false)
    addElement("answer", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer()
  )

  override fun deserialize(decoder: Decoder): CreateJournalRequest {
    val dec = decoder.beginStructure(descriptor)
    var flag: Boolean = true
    var index: Int = 0
    var questionId: String? = null
    var answer: String? = null
    // In sequential mode the elements arrive in descriptor order with none skipped, so both are
    // read directly and the mask is set to 3.
    if (dec.decodeSequentially()) {
      questionId = dec.decodeStringElement(descriptor, 0)
      answer = dec.decodeStringElement(descriptor, 1)
      index = 3
    } else {
      loop@while (flag) {
        // Fields may arrive in any order. A repeated field overwrites its earlier value and sets
        // the same bit again. Any other index throws UnknownFieldException.
        when (val i = dec.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> flag = false
          0 -> {
            questionId = dec.decodeStringElement(descriptor, 0)
            index = index or 1
          }
          1 -> {
            answer = dec.decodeStringElement(descriptor, 1)
            index = index or 2
          }
          else -> throw UnknownFieldException(i)
        }
      }
    }
    dec.endStructure(descriptor)
    // Both fields are required
    if (3 != (index and 3)) {
      // For example, if only questionId was seen, index is 1, and 1 and 3 gives 1, which is not 3,
      // so answer is reported as missing.
      throwMissingFieldException(index, 3, descriptor)
    }
    return CreateJournalRequest(
      questionId = questionId!!,
      answer = answer!!,
    )
  }

  override fun serialize(
    encoder: Encoder,
    `value`: CreateJournalRequest,
  ) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    output.encodeStringElement(desc, 0, value.questionId)
    output.encodeStringElement(desc, 1, value.answer)
    output.endStructure(desc)
  }
}
