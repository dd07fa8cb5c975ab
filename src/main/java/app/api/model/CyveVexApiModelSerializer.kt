/*
 * Converts CyveVexApiModel to and from any kotlinx.serialization format as one structure of eight
 * required elements: five strings, two ints and a boolean. The descriptor fixes each element's
 * name and index. childSerializers lists the matching element serializers in that same order, and
 * deserialize and serialize both address elements by those indices, so all three must change
 * together. Decoding records each element it sees in a bitmask and fails if any of the eight is
 * absent, before it builds the model.
 */
package app.api.model

import com.lanrilio.data.bible_story.network.model.CyveVexApiModel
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
object CyveVexApiModelSerializer : GeneratedSerializer<CyveVexApiModel> {
  /**
   * The order of the elements here sets their indices, 0 to 7, and the false flag marks each one
   * as not optional, which is why decoding demands every one of them.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.lanrilio.data.bible_story.network.model.CyveVexApiModel", this, 8).apply {
      addElement("id", false)
      addElement("title", false)
      addElement("previewVideoUrl", false)
      addElement("thumbnailUrl", false)
      addElement("videoUrl", false)
      addElement("durationMs", false)
      addElement("likesCount", false)
      addElement("isLiked", false)
    }

  /**
   * Must stay aligned by index with the descriptor: positions 5 and 6 are Int, position 7 is
   * Boolean, and the rest are String.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      Int.serializer(),
      Int.serializer(),
      Boolean.serializer(),
    )
  }

  override fun deserialize(decoder: Decoder): CyveVexApiModel {
    // Bit i is set once element i has been read, so when all eight are present the mask is
    // 0b11111111, which is 255.
    var bitMask0: Int
    val `descriptor`: SerialDescriptor = this.descriptor
    val inputComposite: CompositeDecoder = decoder.beginStructure(`descriptor`)
    // The string fields start as null, and the non-null assertions at the end are reached only
    // after the mask check has confirmed that each one was read; for the same reason the primitive
    // defaults below never end up in a returned model.
    var idField: String? = null
    var titleField: String? = null
    var previewVideoUrlField: String? = null
    var thumbnailUrlField: String? = null
    var videoUrlField: String? = null
    var durationMsField: Int = 0
    var likesCountField: Int = 0
    var isLikedField: Boolean = false
    var inputDone = false

    var inputIndex: Int
    bitMask0 = 0

    // When the format says it supplies elements in descriptor order, all eight are read directly
    // without asking for indices, and the mask is marked complete.
    if (inputComposite.decodeSequentially()) {
      idField = inputComposite.decodeStringElement(descriptor = descriptor, index = 0)
      titleField = inputComposite.decodeStringElement(descriptor = descriptor, index = 1)
      previewVideoUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 2)
      thumbnailUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 3)
      videoUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 4)
      durationMsField = inputComposite.decodeIntElement(descriptor = descriptor, index = 5)
      likesCountField = inputComposite.decodeIntElement(descriptor = descriptor, index = 6)
      isLikedField = inputComposite.decodeBooleanElement(descriptor = descriptor, index = 7)
      bitMask0 = 0b11111111
    } else {
      // Otherwise elements may arrive in any order; each index that is read sets its own bit, and
      // a repeated element simply overwrites the earlier value.
      while (!inputDone) {
        // Any index outside 0 to 7 that is not DECODE_DONE ends decoding with
        // UnknownFieldException.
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
            previewVideoUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 2)
            bitMask0 = bitMask0 or 0b100
          }

          3 -> {
            thumbnailUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 3)
            bitMask0 = bitMask0 or 0b1000
          }

          4 -> {
            videoUrlField = inputComposite.decodeStringElement(descriptor = descriptor, index = 4)
            bitMask0 = bitMask0 or 0b10000
          }

          5 -> {
            durationMsField = inputComposite.decodeIntElement(descriptor = descriptor, index = 5)
            bitMask0 = bitMask0 or 0b100000
          }

          6 -> {
            likesCountField = inputComposite.decodeIntElement(descriptor = descriptor, index = 6)
            bitMask0 = bitMask0 or 0b1000000
          }

          7 -> {
            isLikedField = inputComposite.decodeBooleanElement(descriptor = descriptor, index = 7)
            bitMask0 = bitMask0 or 0b10000000
          }

          else -> throw UnknownFieldException(inputIndex)
        }
      }
    }
    // The structure is closed before the missing-field check, so the format finishes consuming the
    // object before any error is raised.
    inputComposite.endStructure(descriptor = descriptor)
    // Every element is required; report the ones that never appeared
    if (bitMask0 and 0b11111111 != 0b11111111) {
      // Example: an input with no likesCount leaves the mask at 0b10111111, which is 191 and not
      // 255, so the mask and the full value are passed on and the element whose bit is clear gets
      // reported.
      throwMissingFieldException(bitMask0, 0b11111111, descriptor)
    }
    return CyveVexApiModel(
      id = idField!!,
      title = titleField!!,
      previewVideoUrl = previewVideoUrlField!!,
      thumbnailUrl = thumbnailUrlField!!,
      videoUrl = videoUrlField!!,
      durationMs = durationMsField,
      likesCount = likesCountField,
      isLiked = isLikedField,
    )
  }

  /**
   * Writes all eight elements in index order and skips none, so every encoded object carries each
   * field that deserialize requires.
   */
  override fun serialize(encoder: Encoder, `value`: CyveVexApiModel) {
    val `descriptor`: SerialDescriptor = this.descriptor
    val output: CompositeEncoder = encoder.beginStructure(`descriptor`)
    output.encodeStringElement(descriptor = descriptor, index = 0, value = value.id)
    output.encodeStringElement(descriptor = descriptor, index = 1, value = value.title)
    output.encodeStringElement(descriptor = descriptor, index = 2, value = value.previewVideoUrl)
    output.encodeStringElement(descriptor = descriptor, index = 3, value = value.thumbnailUrl)
    output.encodeStringElement(descriptor = descriptor, index = 4, value = value.videoUrl)
    output.encodeIntElement(descriptor = descriptor, index = 5, value = value.durationMs)
    output.encodeIntElement(descriptor = descriptor, index = 6, value = value.likesCount)
    output.encodeBooleanElement(descriptor = descriptor, index = 7, value = value.isLiked)
    output.endStructure(descriptor = descriptor)
  }
}
