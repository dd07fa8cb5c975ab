package app.highlights

import app.content.model.GarbeRio
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for Bible under the name "bible", with fixed element indexes: bookId 0, chapterId 1,
 * garbeRio 2.
 */
object BibleSerializer: GeneratedSerializer<Bible> {
  override val descriptor: SerialDescriptor
  init {
    val serialDesc: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("bible",
        BibleSerializer, 3)
    // These indexes must match the ones used in deserialize and serialize; false marks each
    // element as not optional.
    serialDesc.addElement("bookId", false)
    serialDesc.addElement("chapterId", false)
    serialDesc.addElement("garbeRio", false)
    descriptor = serialDesc
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Slot 2 of Bible.childSerializers must hold the GarbeRio serializer; it is made nullable
    // because garbeRio may be null.
    val childSerializers = Bible.childSerializers
    return arrayOf(IntSerializer, IntSerializer,
        (childSerializers[2].value as KSerializer<GarbeRio>).nullable)
  }

  override fun deserialize(decoder: Decoder): Bible {
    var bitMask0 : Int = 0
    val serialDesc: SerialDescriptor = descriptor
    val lazySer2 = Bible.childSerializers[2]
    var bookId: Int
    var chapterId: Int
    var garbeRio: GarbeRio?
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDesc)
    // When the format reads elements strictly in order, all three are read directly and the mask
    // is 7 (binary 111).
    if (compositeDecoder.decodeSequentially()) {
      bookId = compositeDecoder.decodeIntElement(serialDesc, 0)
      chapterId = compositeDecoder.decodeIntElement(serialDesc, 1)
      garbeRio = compositeDecoder.decodeNullableSerializableElement(serialDesc, 2,
          lazySer2.value as DeserializationStrategy<GarbeRio>, null)
      bitMask0 = 7
    }
    else {
      var i: Int = 0
      var j: Int = 0
      var num: Boolean = true
      var obj: GarbeRio? = null
      // Otherwise elements may arrive in any order until -1; each one read sets its bit: 1 bookId,
      // 2 chapterId, 4 garbeRio.
      while (num) {
        val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(serialDesc)
        if (decodeElementIndex == -1) {
          num = false
        }
        else if (decodeElementIndex == 0) {
          i = compositeDecoder.decodeIntElement(serialDesc, 0)
          bitMask0 = bitMask0 or 1
        }
        else if (decodeElementIndex == 1) {
          j = compositeDecoder.decodeIntElement(serialDesc, 1)
          bitMask0 = bitMask0 or 2
        }
        else if (decodeElementIndex == 2) {
          // The earlier value is passed in, so a repeated key decodes on top of it.
          obj = compositeDecoder.decodeNullableSerializableElement(serialDesc, 2,
              lazySer2.value as DeserializationStrategy<GarbeRio>, obj)
          bitMask0 = bitMask0 or 4
        }
        else {
          // Any index above 2 is rejected.
          throw UnknownFieldException(decodeElementIndex)
        }
      }
      bookId = i
      chapterId = j
      garbeRio = obj
    }
    compositeDecoder.endStructure(serialDesc)
    // The mask tells the constructor which fields were read; bookId and garbeRio alone give 5,
    // and an unread int stays 0.
    return Bible(bitMask0, bookId, chapterId, garbeRio)
  }

  /**
   * All three fields are always written in index order, including a null garbeRio.
   */
  override fun serialize(encoder: Encoder, `value`: Bible) {
    val serialDesc: SerialDescriptor = descriptor
    val lazySer2 = Bible.childSerializers[2]
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDesc)
    compositeEncoder.encodeIntElement(serialDesc, 0, value.bookId)
    compositeEncoder.encodeIntElement(serialDesc, 1, value.chapterId)
    compositeEncoder.encodeNullableSerializableElement(serialDesc, 2,
        lazySer2.value as SerializationStrategy<GarbeRio>, value.garbeRio)
    compositeEncoder.endStructure(serialDesc)
  }
}
