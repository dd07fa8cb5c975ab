/*
 * Converts CyveVexCategoryApiModel to and from kotlinx.serialization formats as one structure of
 * four required elements: three strings and an int. The descriptor assigns names and indices, and
 * childSerializers mirrors those types in the same order. deserialize and serialize both work
 * through those indices. Decoding tracks which elements it has seen in a four-bit mask and throws
 * if any one is missing.
 */
package app.api.model

import com.lanrilio.data.bible_story.network.model.CyveVexCategoryApiModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object CyveVexCategoryApiModelSerializer : GeneratedSerializer<CyveVexCategoryApiModel> {
  /**
   * Indices follow the order here: id is 0, title 1, imageUrl 2 and videosCount 3, and none of
   * them is optional.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.lanrilio.data.bible_story.network.model.CyveVexCategoryApiModel", this, 4).apply {
      addElement("id", false)
      addElement("title", false)
      addElement("imageUrl", false)
      addElement("videosCount", false)
    }

  /**
   * Aligned by index with the descriptor; only position 3 is Int.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      Int.serializer(),
    )
  }

  override fun deserialize(decoder: Decoder): CyveVexCategoryApiModel {
    // One bit per element index; the complete mask is 0b1111, which is 15.
    var bitMask0: Int
    val `descriptor`: SerialDescriptor = this.descriptor
    val inputComposite: CompositeDecoder = decoder.beginStructure(`descriptor`)
    // The nullable strings are asserted non-null only after the mask proves that each one was
    // decoded; the videosCount default of 0 is likewise never returned unread.
    var idField: String? = null
    var titleField: String? = null
    var imageUrlField: String? = null
    var videosCountField: Int = 0
    var inputDone = false

    var inputIndex: Int
    bitMask0 = 0

    // Formats that decode in order supply all four elements in sequence, so the mask is set to
    // complete directly.
    if (inputComposite.decodeSequentially()) {
      idField = inputComposite.decodeStringElement(descriptor = descriptor, index = 0)
      titleField = inputComposite.decodeStringElement(descriptor = descriptor, index = 1)
      imageUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 2)
      videosCountField = inputComposite.decodeIntElement(descriptor = descriptor, index = 3)
      bitMask0 = 0b1111
    } else {
      // Reads indices until DECODE_DONE; a duplicate element overwrites the earlier value, and an
      // unknown index throws.
      while (!inputDone) {
        inputIndex = inputComposite.decodeElementIndex(descriptor = descriptor)
        when (inputIndex) {
          CompositeDecoder.DECODE_DONE -> inputDone = true

          0 -> {
            idField = inputComposite.decodeStringElement(descriptor = descriptor, index = 0)
            bitMask0 = bitMask0 or 0b1
          }

          1 -> {
            titleField = inputComposite.decodeStringElement(descriptor = descriptor, index = 1)
            bitMask0 = bitMask0 or 0b10
          }

          2 -> {
            imageUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 2)
            bitMask0 = bitMask0 or 0b100
          }

          3 -> {
            videosCountField = inputComposite.decodeIntElement(descriptor = descriptor, index = 3)
            bitMask0 = bitMask0 or 0b1000
          }

          else -> throw UnknownFieldException(inputIndex)
        }
      }
    }
    inputComposite.endStructure(descriptor = descriptor)
    // Every element is required; report the ones that never appeared
    if (bitMask0 and 0b1111 != 0b1111) {
      // Example: an input with id, title and videosCount but no imageUrl leaves the mask at
      // 0b1011, which is 11 and not 15, so imageUrl is the element reported as missing.
      throwMissingFieldException(bitMask0, 0b1111, descriptor)
    }
    return CyveVexCategoryApiModel(
      id = idField!!,
      title = titleField!!,
      imageUrl = imageUrlField!!,
      videosCount = videosCountField,
    )
  }

  /**
   * Writes all four elements in index order, with no conditions.
   */
  override fun serialize(encoder: Encoder, `value`: CyveVexCategoryApiModel) {
    val `descriptor`: SerialDescriptor = this.descriptor
    val output: CompositeEncoder = encoder.beginStructure(`descriptor`)
    output.encodeStringElement(descriptor = descriptor, index = 0, value = value.id)
    output.encodeStringElement(descriptor = descriptor, index = 1, value = value.title)
    output.encodeStringElement(descriptor = descriptor, index = 2, value = value.imageUrl)
    output.encodeIntElement(descriptor = descriptor, index = 3, value = value.videosCount)
    output.endStructure(descriptor = descriptor)
  }
}
