/*
 * Reads and writes JourneyLessonPreviewApiModel for kotlinx.serialization: four strings, an int
 * orderId and a nullable badge. The descriptor fixes their indices at 0 to 5. deserialize fills
 * locals by those indices, setting one mask bit per decoded element, then closes the structure and
 * calls the model's constructor with the mask and values. serialize hands a begun structure to the
 * model's `write$Self$app_prodReleasePlayMarket` and ends it afterwards.
 */
package app.journey.network

import com.lanrilio.data.network.model.journey.BadgeApiModel
import com.lanrilio.data.network.model.journey.BadgeApiModelSerializer
import com.lanrilio.data.network.model.journey.JourneyLessonPreviewApiModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object JourneyLessonPreviewSerializer : GeneratedSerializer<JourneyLessonPreviewApiModel> {
  /**
   * Every element, badge included, is added with isOptional false; badge can still carry null
   * because its serializer at index 5 is nullable.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.journey.JourneyLessonPreviewApiModel", this, 6).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("status", false)
        addElement("imageUrl", false)
        addElement("orderId", false)
        addElement("badge", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      IntSerializer,
      BadgeApiModelSerializer.nullable
  )

  override fun deserialize(decoder: Decoder): JourneyLessonPreviewApiModel {
    val serialDesc = descriptor
    val composite = decoder.beginStructure(serialDesc)
    val id: String?
    val title: String?
    val status: String?
    val imageUrl: String?
    val orderId: Int
    val badge: BadgeApiModel?
    // Bit n set means element n was decoded.
    val bitMask: Int
    // In sequential mode the six elements are read strictly in order, and the mask is set to
    // 0b111111 without any per-element tracking.
    if (composite.decodeSequentially()) {
      id = composite.decodeStringElement(serialDesc, 0)
      title = composite.decodeStringElement(serialDesc, 1)
      status = composite.decodeStringElement(serialDesc, 2)
      imageUrl = composite.decodeStringElement(serialDesc, 3)
      orderId = composite.decodeIntElement(serialDesc, 4)
      badge = composite.decodeNullableSerializableElement(serialDesc, 5, BadgeApiModelSerializer, null)
      bitMask = 0b111111
    } else {
      var id0: String? = null
      var title0: String? = null
      var status0: String? = null
      var imageUrl0: String? = null
      var orderId0 = 0
      var badge0: BadgeApiModel? = null
      var bitMask0 = 0
      var done = false
      // Each branch reads one element and ORs in bit 1 shl index, so a repeated key keeps its bit
      // and replaces its value. Badge also gets its previous value passed in.
      while (!done) {
        when (val index = composite.decodeElementIndex(serialDesc)) {
          -1 -> done = true
          0 -> { id0 = composite.decodeStringElement(serialDesc, 0); bitMask0 = bitMask0 or 0b1 }
          1 -> { title0 = composite.decodeStringElement(serialDesc, 1); bitMask0 = bitMask0 or 0b10 }
          2 -> { status0 = composite.decodeStringElement(serialDesc, 2); bitMask0 = bitMask0 or 0b100 }
          3 -> { imageUrl0 = composite.decodeStringElement(serialDesc, 3); bitMask0 = bitMask0 or 0b1000 }
          4 -> { orderId0 = composite.decodeIntElement(serialDesc, 4); bitMask0 = bitMask0 or 0b10000 }
          5 -> { badge0 = composite.decodeNullableSerializableElement(serialDesc, 5, BadgeApiModelSerializer, badge0); bitMask0 = bitMask0 or 0b100000 }
          else -> throw UnknownFieldException(index)
        }
      }
      id = id0
      title = title0
      status = status0
      imageUrl = imageUrl0
      orderId = orderId0
      badge = badge0
      // A missing orderId stays 0 and missing strings stay null. For example, input lacking
      // imageUrl and badge gives 0b010111, which is 23.
      bitMask = bitMask0
    }
    composite.endStructure(serialDesc)
    return JourneyLessonPreviewApiModel(bitMask, id, title, status, imageUrl, orderId, badge, null)
  }

  /**
   * The model writes its own elements into the composite opened here, which is closed once that
   * writing returns.
   */
  override fun serialize(encoder: Encoder, value: JourneyLessonPreviewApiModel) {
    val serialDesc = descriptor
    val composite = encoder.beginStructure(serialDesc)
    JourneyLessonPreviewApiModel.`write$Self$app_prodReleasePlayMarket`(value, composite, serialDesc)
    composite.endStructure(serialDesc)
  }
}
