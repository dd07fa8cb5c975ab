/*
 * Converts BeldeFenApiModel to and from a kotlinx.serialization structure of eight required
 * elements. The element indexes 0 to 7 fixed by the descriptor tie the parts together:
 * childSerializers gives one serializer per index, and deserialize maps each decoded index to a
 * local variable and a bit in a mask. Decoding builds the model only after endStructure and a
 * check that all eight bits are set. Encoding hands the whole object to the model's own
 * write$Self.
 */
package app.statistics

import com.lanrilio.data.network.model.statistics.BeldeFenApiModel
import kotlinx.serialization.DeserializationStrategy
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

public object BeldeFenSerializer :
  GeneratedSerializer<BeldeFenApiModel> {
  /**
   * Eight elements, none optional; the order they are added in fixes the indexes 0 to 7 that
   * childSerializers and deserialize rely on.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.statistics.BeldeFenApiModel", this, 8).apply {
    addElement("completedInDays", isOptional = false)
    addElement("quizAccuracyPercent", isOptional = false)
    addElement("highlightsCount", isOptional = false)
    addElement("completionPercent", isOptional = false)
    addElement("title", isOptional = false)
    addElement("orderId", isOptional = false)
    addElement("isUserFirstView", isOptional = false)
    addElement("summary", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val _childSerializers = BeldeFenApiModel.`$childSerializers`

    // Entries must follow the descriptor's index order. Only index 1 accepts null, and index 7
    // reuses the serializer stored at that position in the model's $childSerializers.
    return arrayOf<KSerializer<*>>(IntSerializer,
        IntSerializer.nullable,
        IntSerializer,
        IntSerializer,
        StringSerializer,
        IntSerializer,
        BooleanSerializer,
        _childSerializers[7].value)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): BeldeFenApiModel {
    val _childSerializers = BeldeFenApiModel.`$childSerializers`

    val `descriptor` = descriptor
    val dec = decoder.beginStructure(descriptor)
    // bit mask of the elements that were decoded
    var seen = 0
    var completedInDays = 0
    var quizAccuracyPercent: Int? = null
    var highlightsCount = 0
    var completionPercent = 0
    var title: String? = null
    var orderId = 0
    var isUserFirstView = false
    var summary: List<Nothing>? = null
    // In sequential mode the decoder supplies every element in index order, so each one is read
    // once by its fixed index and the mask is set straight to all eight bits.
    if (dec.decodeSequentially()) {
      completedInDays = dec.decodeIntElement(descriptor, 0)
      quizAccuracyPercent = dec.decodeNullableSerializableElement(descriptor, 1, IntSerializer,
          null)
      highlightsCount = dec.decodeIntElement(descriptor, 2)
      completionPercent = dec.decodeIntElement(descriptor, 3)
      title = dec.decodeStringElement(descriptor, 4)
      orderId = dec.decodeIntElement(descriptor, 5)
      isUserFirstView = dec.decodeBooleanElement(descriptor, 6)
      summary = dec.decodeSerializableElement(descriptor, 7,
          _childSerializers[7].value as DeserializationStrategy<List<Nothing>>, null)
      seen = 0xFF
    } else {
      // Otherwise the decoder reports indexes in any order until DECODE_DONE; each case stores its
      // value and ORs in its own bit, so index 5 (orderId) sets 0x20.
      while (true) {
        val index = dec.decodeElementIndex(descriptor)
        when (index) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> {
            completedInDays = dec.decodeIntElement(descriptor, 0)
            seen = seen or 0x1
          }
          1 -> {
            // The value read so far is passed as the previous value, so a repeated element gets
            // what was decoded before it.
            quizAccuracyPercent = dec.decodeNullableSerializableElement(descriptor, 1,
                IntSerializer, quizAccuracyPercent)
            seen = seen or 0x2
          }
          2 -> {
            highlightsCount = dec.decodeIntElement(descriptor, 2)
            seen = seen or 0x4
          }
          3 -> {
            completionPercent = dec.decodeIntElement(descriptor, 3)
            seen = seen or 0x8
          }
          4 -> {
            title = dec.decodeStringElement(descriptor, 4)
            seen = seen or 0x10
          }
          5 -> {
            orderId = dec.decodeIntElement(descriptor, 5)
            seen = seen or 0x20
          }
          6 -> {
            isUserFirstView = dec.decodeBooleanElement(descriptor, 6)
            seen = seen or 0x40
          }
          7 -> {
            summary = dec.decodeSerializableElement(descriptor, 7,
                _childSerializers[7].value as DeserializationStrategy<List<Nothing>>, summary)
            seen = seen or 0x80
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // The structure is closed before the mask is checked and before any model is built.
    dec.endStructure(descriptor)
    // all eight elements are required
    if (seen != 0xFF) throwMissingFieldException(seen, 0xFF, descriptor)
    // This is reached only with every bit set, so title and summary have been assigned and the
    // non-null assertions hold; quizAccuracyPercent can still be null.
    return BeldeFenApiModel(
      completedInDays = completedInDays,
      quizAccuracyPercent = quizAccuracyPercent,
      highlightsCount = highlightsCount,
      completionPercent = completionPercent,
      title = title!!,
      orderId = orderId,
      isUserFirstView = isUserFirstView,
      summary = summary!!,
    )
  }

  /**
   * No element is written here; the model's write$Self emits them all between beginStructure and
   * endStructure.
   */
  override fun serialize(encoder: Encoder, `value`: BeldeFenApiModel): Unit {
    val `descriptor` = descriptor
    val output = encoder.beginStructure(descriptor)
    BeldeFenApiModel.`write$Self`(value, output, descriptor)
    output.endStructure(descriptor)
  }
}
