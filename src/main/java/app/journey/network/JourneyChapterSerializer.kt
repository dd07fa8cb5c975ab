/*
 * Converts a journey chapter between its wire form and JourneyChapterApiModel for
 * kotlinx.serialization. The descriptor fixes six named elements at indices 0 to 5, and both
 * childSerializers and deserialize use those same indices. deserialize opens a structure and fills
 * locals, either in one fixed-order pass or by looping over the indices the decoder reports. It
 * records each decoded index in a bit mask, closes the structure and passes the mask with the
 * values to the model's constructor. serialize wraps the model's own
 * `write$Self$app_prodReleasePlayMarket` between beginStructure and endStructure.
 */
package app.journey.network

import com.lanrilio.data.network.model.LessonApiModel
import com.lanrilio.data.network.model.journey.BadgeApiModel
import com.lanrilio.data.network.model.journey.BadgeApiModelSerializer
import com.lanrilio.data.network.model.journey.JourneyChapterApiModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object JourneyChapterSerializer : GeneratedSerializer<JourneyChapterApiModel> {
  /**
   * All six elements are added with isOptional false, so the descriptor marks none of them
   * optional; the order of addElement calls defines the indices 0 to 5 and the bit positions used
   * in deserialize.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.journey.JourneyChapterApiModel", this, 6).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("badge", false)
        addElement("lessons", false)
        addElement("lessonsCount", false)
        addElement("completedLessonsCount", false)
      }

  /**
   * Serializers are listed in element-index order; the lessons list at index 3 comes from entry 3
   * of the model's `$childSerializers`, read through `.value`, rather than from a fixed
   * serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = JourneyChapterApiModel.`$childSerializers`
    return arrayOf(
        StringSerializer,
        StringSerializer,
        BadgeApiModelSerializer,
        childSerializers[3].value,
        IntSerializer,
        IntSerializer
    )
  }

  override fun deserialize(decoder: Decoder): JourneyChapterApiModel {
    val serialDesc = descriptor
    val composite = decoder.beginStructure(serialDesc)
    val childSerializers = JourneyChapterApiModel.`$childSerializers`
    val id: String?
    val title: String?
    val badge: BadgeApiModel?
    val lessons: List<LessonApiModel>?
    val lessonsCount: Int
    val completedLessonsCount: Int
    // Bit n set means element n was decoded.
    val bitMask: Int
    // When the decoder reports sequential mode, every element is read once in index order with no
    // index lookup, so all six bits are set together.
    if (composite.decodeSequentially()) {
      id = composite.decodeStringElement(serialDesc, 0)
      title = composite.decodeStringElement(serialDesc, 1)
      badge = composite.decodeSerializableElement(serialDesc, 2, BadgeApiModelSerializer, null)
      lessons = composite.decodeSerializableElement(serialDesc, 3, childSerializers[3].value as DeserializationStrategy<List<LessonApiModel>>, null)
      lessonsCount = composite.decodeIntElement(serialDesc, 4)
      completedLessonsCount = composite.decodeIntElement(serialDesc, 5)
      bitMask = 0b111111
    } else {
      var id0: String? = null
      var title0: String? = null
      var badge0: BadgeApiModel? = null
      var lessons0: List<LessonApiModel>? = null
      var lessonsCount0 = 0
      var completedLessonsCount0 = 0
      var bitMask0 = 0
      var index = 0
      var done = false
      // The loop reads elements in whatever order the input gives them until decodeElementIndex
      // returns -1, and any index outside 0 to 5 throws UnknownFieldException. If a key repeats,
      // the later value wins; for badge and lessons the earlier value is passed back in so the
      // decoder can build on it.
      while (!done) {
        index = composite.decodeElementIndex(serialDesc)
        when (index) {
          -1 -> done = true
          0 -> {
            id0 = composite.decodeStringElement(serialDesc, 0)
            bitMask0 = bitMask0 or 0b1
          }
          1 -> {
            title0 = composite.decodeStringElement(serialDesc, 1)
            bitMask0 = bitMask0 or 0b10
          }
          2 -> {
            badge0 = composite.decodeSerializableElement(serialDesc, 2, BadgeApiModelSerializer, badge0)
            bitMask0 = bitMask0 or 0b100
          }
          3 -> {
            lessons0 = composite.decodeSerializableElement(serialDesc, 3, childSerializers[3].value as DeserializationStrategy<List<LessonApiModel>>, lessons0)
            bitMask0 = bitMask0 or 0b1000
          }
          4 -> {
            lessonsCount0 = composite.decodeIntElement(serialDesc, 4)
            bitMask0 = bitMask0 or 0b10000
          }
          5 -> {
            completedLessonsCount0 = composite.decodeIntElement(serialDesc, 5)
            bitMask0 = bitMask0 or 0b100000
          }
          else -> throw UnknownFieldException(index)
        }
      }
      id = id0
      title = title0
      badge = badge0
      lessons = lessons0
      lessonsCount = lessonsCount0
      completedLessonsCount = completedLessonsCount0
      // Elements never seen keep their null or 0 defaults and leave their bits clear. For example,
      // input without badge and lessons gives 0b110011, which is 51.
      bitMask = bitMask0
    }
    // The structure is closed only after the last element is read, and before the model is built.
    composite.endStructure(serialDesc)
    return JourneyChapterApiModel(bitMask, id, title, badge, lessons, lessonsCount, completedLessonsCount, null)
  }

  override fun serialize(encoder: Encoder, value: JourneyChapterApiModel) {
    val serialDesc = descriptor
    val composite = encoder.beginStructure(serialDesc)
    JourneyChapterApiModel.`write$Self$app_prodReleasePlayMarket`(value, composite, serialDesc)
    composite.endStructure(serialDesc)
  }
}
