/*
 * Converts Lesson values to and from kotlinx.serialization structures through an object
 * implementing GeneratedSerializer. The descriptor fixes eleven named elements, and
 * childSerializers, deserialize and serialize all address them by the same indices, so adding or
 * reordering an element means changing each of them together. Decoding puts each element into a
 * local variable, records its arrival as a bit in an integer mask, and checks that mask against
 * the required set before building the Lesson. Encoding writes the elements back in index order.
 * Both directions take the status and activities serializers from Lesson.$childSerializers.
 */
package app.content.model

import com.lanrilio.core.utils.date.LocalDateSerializer
import java.time.LocalDate
import journey.model.Badge
import journey.model.BadgeSerializer
import journey.model.LessonStatus
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps Lesson to and from a fixed structure of eleven elements. Indices 0 to 10 are the order of
 * addElement below, and every method here relies on that numbering.
 */
object LessonSerializer : GeneratedSerializer<Lesson> {
  /**
   * The size 11 must equal the number of addElement calls, and the serial name is a fixed string
   * that does not follow this package.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.domain.model.Lesson", this, 11)
   .apply {
    // The false flag marks an element as not optional; only nextLessonId may be absent from the input.
    addElement("id", false)
    addElement("chapterId", false)
    addElement("title", false)
    addElement("status", false)
    addElement("completedAt", false)
    addElement("isUserRated", false)
    addElement("imageUrl", false)
    addElement("orderId", false)
    addElement("activities", false)
    addElement("badge", false)
    addElement("nextLessonId", true)
 }

  /**
   * Entries line up with descriptor indices 0 to 10. completedAt, badge and nextLessonId are
   * wrapped with nullable because their properties accept null, while status (3) and activities
   * (8) come from the shared Lesson table.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer,
      StringSerializer, Lesson.`$childSerializers`[3].value, LocalDateSerializer.nullable,
      BooleanSerializer, StringSerializer, IntSerializer, Lesson.`$childSerializers`[8].value,
      BadgeSerializer.nullable, StringSerializer.nullable)

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): Lesson {
    val dec = decoder.beginStructure(descriptor)
    // Bit i is set once element i has been read. The mask 0x3FF covers the ten required elements.
    var bitMask: Int = 0
    var id: String? = null
    var chapterId: String? = null
    var title: String? = null
    var status: LessonStatus? = null
    var completedAt: LocalDate? = null
    // Primitive fields start at false and 0 rather than null, so only the mask, not their values,
    // shows whether they were read.
    var isUserRated: Boolean = false
    var imageUrl: String? = null
    var orderId: Int = 0
    var activities: List<ScriptureActivity>? = null
    var badge: Badge? = null
    var nextLessonId: String? = null
    var input: Int = 0
    // When the format promises every element in order, each one is read once by index and the mask
    // is set straight to 0x7FF, all eleven bits, so the required check below passes in this
    // branch.
    if (dec.decodeSequentially()) {
      id = dec.decodeStringElement(descriptor, 0)
      chapterId = dec.decodeStringElement(descriptor, 1)
      title = dec.decodeStringElement(descriptor, 2)
      status = dec.decodeSerializableElement(descriptor, 3,
          Lesson.`$childSerializers`[3].value as DeserializationStrategy<LessonStatus>)
      completedAt = dec.decodeNullableSerializableElement(descriptor, 4, LocalDateSerializer)
      isUserRated = dec.decodeBooleanElement(descriptor, 5)
      imageUrl = dec.decodeStringElement(descriptor, 6)
      orderId = dec.decodeIntElement(descriptor, 7)
      activities = dec.decodeSerializableElement(descriptor, 8,
          Lesson.`$childSerializers`[8].value as DeserializationStrategy<List<ScriptureActivity>>)
      badge = dec.decodeNullableSerializableElement(descriptor, 9, BadgeSerializer)
      nextLessonId = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer)
      bitMask = 0x7FF
    } else {
      var it = true
      while (it) {
        // decodeElementIndex yields the next element's index in whatever order the input holds, or
        // -1 once the structure ends. Any other value falls to the else branch and throws
        // UnknownFieldException.
        input = dec.decodeElementIndex(descriptor)
        when (input) {
          -1 -> {
            it = false
          }

          0 -> {
            id = dec.decodeStringElement(descriptor, 0)
            bitMask = bitMask or 0x1
          }

          1 -> {
            chapterId = dec.decodeStringElement(descriptor, 1)
            bitMask = bitMask or 0x2
          }

          2 -> {
            title = dec.decodeStringElement(descriptor, 2)
            bitMask = bitMask or 0x4
          }

          3 -> {
            // The value already read is passed in, so if status appears twice the decoder gets the
            // earlier value as its starting point. Elements 4, 8, 9 and 10 do the same.
            status = dec.decodeSerializableElement(descriptor, 3,
                Lesson.`$childSerializers`[3].value as DeserializationStrategy<LessonStatus>,
                status)
            bitMask = bitMask or 0x8
          }

          4 -> {
            completedAt = dec.decodeNullableSerializableElement(descriptor, 4, LocalDateSerializer, completedAt)
            bitMask = bitMask or 0x10
          }

          5 -> {
            isUserRated = dec.decodeBooleanElement(descriptor, 5)
            bitMask = bitMask or 0x20
          }

          6 -> {
            imageUrl = dec.decodeStringElement(descriptor, 6)
            bitMask = bitMask or 0x40
          }

          7 -> {
            orderId = dec.decodeIntElement(descriptor, 7)
            bitMask = bitMask or 0x80
          }

          8 -> {
            activities = dec.decodeSerializableElement(descriptor, 8,
                Lesson.`$childSerializers`[8].value as DeserializationStrategy<List<ScriptureActivity>>,
                activities)
            bitMask = bitMask or 0x100
          }

          9 -> {
            badge = dec.decodeNullableSerializableElement(descriptor, 9, BadgeSerializer, badge)
            bitMask = bitMask or 0x200
          }

          10 -> {
            nextLessonId = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, nextLessonId)
            // Bit 0x400 is recorded but lies outside the 0x3FF required mask, so leaving
            // nextLessonId out keeps its null.
            bitMask = bitMask or 0x400
          }

          else -> throw UnknownFieldException(input)
        }
      }
    }
    dec.endStructure(descriptor)
    // Every element but nextLessonId is required.
    if (0x3FF != (bitMask and 0x3FF)) {
      // Example: input that lacks only title leaves bit 0x4 clear, so the mask is 0x7FB or 0x3FB,
      // and the masked value 0x3FB differs from 0x3FF. The helper compares the two masks to report
      // which element names are missing.
      throwMissingFieldException(bitMask, 0x3FF, descriptor)
    }
    // These !! calls cannot fail once the mask is full, because each bit is set together with its
    // value. completedAt, badge and nextLessonId may still legitimately be null.
    return Lesson(id = id!!, chapterId = chapterId!!, title = title!!, status = status!!,
        completedAt = completedAt, isUserRated = isUserRated, imageUrl = imageUrl!!, orderId = orderId,
        activities = activities!!, badge = badge, nextLessonId = nextLessonId)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, `value`: Lesson) {
    // Every required element is written in index order, including null completedAt and badge. The
    // optional nextLessonId is left out while it holds its default null.
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.chapterId)
    output.encodeStringElement(descriptor, 2, value.title)
    output.encodeSerializableElement(descriptor, 3,
        Lesson.`$childSerializers`[3].value as SerializationStrategy<LessonStatus>, value.status)
    output.encodeNullableSerializableElement(descriptor, 4, LocalDateSerializer, value.completedAt)
    output.encodeBooleanElement(descriptor, 5, value.isUserRated)
    output.encodeStringElement(descriptor, 6, value.imageUrl)
    output.encodeIntElement(descriptor, 7, value.orderId)
    // The list serializer is cast to a strategy over List<Any?> so that activities can be passed
    // without its element type. The cast is unchecked, which the suppression on serialize covers.
    output.encodeSerializableElement(descriptor, 8,
        Lesson.`$childSerializers`[8].value as SerializationStrategy<List<Any?>>,
        value.activities)
    output.encodeNullableSerializableElement(descriptor, 9, BadgeSerializer, value.badge)
    // shouldEncodeElementDefault lets the format override the omission. For example, Json
    // configured with encodeDefaults then writes an explicit null.
    if (output.shouldEncodeElementDefault(descriptor, 10) || value.nextLessonId != null) {
      output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.nextLessonId)
    }
    output.endStructure(descriptor)
  }
}
