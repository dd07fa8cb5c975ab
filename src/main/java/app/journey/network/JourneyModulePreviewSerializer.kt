/*
 * Serializes JourneyModulePreviewApiModel, a list of chapters plus a nullable unlock-time string,
 * with kotlinx.serialization. deserialize decodes the two elements either in order or by reported
 * index, and tracks which were read in a two-bit mask. It then passes the mask and values to the
 * model's constructor. serialize delegates to the model's `write$Self$app_prodReleasePlayMarket`
 * between beginStructure and endStructure.
 */
package app.journey.network

import com.lanrilio.data.network.model.journey.JourneyChapterApiModel
import com.lanrilio.data.network.model.journey.JourneyModulePreviewApiModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object JourneyModulePreviewSerializer : GeneratedSerializer<JourneyModulePreviewApiModel> {
  /**
   * Both elements are marked non-optional; nextModuleUnlockedAt can still be null because index 1
   * uses the nullable String serializer.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.journey.JourneyModulePreviewApiModel", this, 2).apply {
        addElement("chapters", false)
        addElement("nextModuleUnlockedAt", false)
      }

  /**
   * The chapter-list serializer is entry 0 of the model's `$childSerializers`, the same entry
   * deserialize casts to a list deserializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      JourneyModulePreviewApiModel.`$childSerializers`[0].value,
      StringSerializer.nullable
  )

  override fun deserialize(decoder: Decoder): JourneyModulePreviewApiModel {
    val serialDesc = descriptor
    val composite = decoder.beginStructure(serialDesc)
    val childSerializers = JourneyModulePreviewApiModel.`$childSerializers`
    val chapters: List<JourneyChapterApiModel>?
    val nextModuleUnlockedAt: String?
    // Bit n set means element n was decoded.
    val bitMask: Int
    if (composite.decodeSequentially()) {
      chapters = composite.decodeSerializableElement(serialDesc, 0, childSerializers[0].value as DeserializationStrategy<List<JourneyChapterApiModel>>, null)
      nextModuleUnlockedAt = composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, null)
      bitMask = 0b11
    } else {
      var chapters0: List<JourneyChapterApiModel>? = null
      var next: String? = null
      var bitMask0 = 0
      var done = false
      // On the unordered path, -1 ends the loop and indices 0 and 1 set bits 0b1 and 0b10. Any
      // other index throws UnknownFieldException.
      while (!done) {
        when (val index = composite.decodeElementIndex(serialDesc)) {
          -1 -> done = true
          0 -> { chapters0 = composite.decodeSerializableElement(serialDesc, 0, childSerializers[0].value as DeserializationStrategy<List<JourneyChapterApiModel>>, chapters0); bitMask0 = bitMask0 or 0b1 }
          1 -> { next = composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, next); bitMask0 = bitMask0 or 0b10 }
          else -> throw UnknownFieldException(index)
        }
      }
      chapters = chapters0
      nextModuleUnlockedAt = next
      // If only chapters arrives, the mask is 0b01, which is 1, and nextModuleUnlockedAt stays
      // null; an empty object gives 0.
      bitMask = bitMask0
    }
    composite.endStructure(serialDesc)
    // The mask comes first and null comes last, with the two values between them in index order.
    return JourneyModulePreviewApiModel(bitMask, chapters, nextModuleUnlockedAt, null)
  }

  override fun serialize(encoder: Encoder, value: JourneyModulePreviewApiModel) {
    val serialDesc = descriptor
    val composite = encoder.beginStructure(serialDesc)
    JourneyModulePreviewApiModel.`write$Self$app_prodReleasePlayMarket`(value, composite, serialDesc)
    composite.endStructure(serialDesc)
  }
}
