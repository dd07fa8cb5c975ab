/*
 * Maps the last-unlocked-lesson payload to and from JourneyLastUnlockedLessonApiModel with
 * kotlinx.serialization. The five-element descriptor sets the index and bit for each field, and
 * childSerializers lists the matching serializers in that order. deserialize reads either
 * sequentially or by index, building a presence mask that goes with the values into the model's
 * constructor. serialize delegates element writing to the model's
 * `write$Self$app_prodReleasePlayMarket` inside a beginStructure/endStructure pair.
 */
package app.journey.network

import app.network.serializers.LessonApiModelSerializer
import com.lanrilio.data.network.model.LessonApiModel
import com.lanrilio.data.network.model.journey.JourneyLastUnlockedLessonApiModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object JourneyLastUnlockedLessonSerializer : GeneratedSerializer<JourneyLastUnlockedLessonApiModel> {
  /**
   * Only nextLessonUnlockedAt and isLastLessonInChapter are added with isOptional true; the other
   * three are marked non-optional in the descriptor.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.journey.JourneyLastUnlockedLessonApiModel", this, 5).apply {
        addElement("lesson", false)
        addElement("nextLessonUnlockedAt", true)
        addElement("isLastLessonInModule", false)
        addElement("isLastLessonInChapter", true)
        addElement("moduleCompletedImageUrl", false)
      }

  /**
   * Index 1 uses the nullable String serializer, so nextLessonUnlockedAt may hold an explicit
   * null, while moduleCompletedImageUrl at index 4 uses the plain one.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      LessonApiModelSerializer,
      StringSerializer.nullable,
      BooleanSerializer,
      BooleanSerializer,
      StringSerializer
  )

  override fun deserialize(decoder: Decoder): JourneyLastUnlockedLessonApiModel {
    val serialDesc = descriptor
    val composite = decoder.beginStructure(serialDesc)
    val lesson: LessonApiModel?
    val nextLessonUnlockedAt: String?
    val isLastLessonInModule: Boolean
    val isLastLessonInChapter: Boolean
    val moduleCompletedImageUrl: String?
    // Bit n set means element n was decoded.
    val bitMask: Int
    if (composite.decodeSequentially()) {
      lesson = composite.decodeSerializableElement(serialDesc, 0, LessonApiModelSerializer, null)
      // The nullable read lets this element come back as null when the input holds null for it.
      nextLessonUnlockedAt = composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, null)
      isLastLessonInModule = composite.decodeBooleanElement(serialDesc, 2)
      isLastLessonInChapter = composite.decodeBooleanElement(serialDesc, 3)
      moduleCompletedImageUrl = composite.decodeStringElement(serialDesc, 4)
      bitMask = 0b11111
    } else {
      var lesson0: LessonApiModel? = null
      var next: String? = null
      var moduleFlag = false
      var chapterFlag = false
      var imageUrl: String? = null
      var bitMask0 = 0
      var done = false
      // On the unordered path, each index the decoder yields sets its variable and its bit. A
      // value of -1 ends the loop, and any index above 4 throws UnknownFieldException.
      while (!done) {
        when (val index = composite.decodeElementIndex(serialDesc)) {
          -1 -> done = true
          0 -> {
            lesson0 = composite.decodeSerializableElement(serialDesc, 0, LessonApiModelSerializer, lesson0)
            bitMask0 = bitMask0 or 0b1
          }
          1 -> {
            next = composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, next)
            bitMask0 = bitMask0 or 0b10
          }
          2 -> {
            moduleFlag = composite.decodeBooleanElement(serialDesc, 2)
            bitMask0 = bitMask0 or 0b100
          }
          3 -> {
            chapterFlag = composite.decodeBooleanElement(serialDesc, 3)
            bitMask0 = bitMask0 or 0b1000
          }
          4 -> {
            imageUrl = composite.decodeStringElement(serialDesc, 4)
            bitMask0 = bitMask0 or 0b10000
          }
          else -> throw UnknownFieldException(index)
        }
      }
      lesson = lesson0
      nextLessonUnlockedAt = next
      isLastLessonInModule = moduleFlag
      // Flags that never arrived stay false. For instance, input with only lesson,
      // isLastLessonInModule and moduleCompletedImageUrl yields mask 0b10101, which is 21.
      isLastLessonInChapter = chapterFlag
      moduleCompletedImageUrl = imageUrl
      bitMask = bitMask0
    }
    composite.endStructure(serialDesc)
    // The mask is passed first, ahead of the five values in index order, and the last argument is
    // null.
    return JourneyLastUnlockedLessonApiModel(bitMask, lesson, nextLessonUnlockedAt, isLastLessonInModule, isLastLessonInChapter, moduleCompletedImageUrl, null)
  }

  override fun serialize(encoder: Encoder, value: JourneyLastUnlockedLessonApiModel) {
    val serialDesc = descriptor
    val composite = encoder.beginStructure(serialDesc)
    JourneyLastUnlockedLessonApiModel.`write$Self$app_prodReleasePlayMarket`(value, composite, serialDesc)
    composite.endStructure(serialDesc)
  }
}
