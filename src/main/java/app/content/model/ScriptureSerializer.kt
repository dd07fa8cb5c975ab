/*
 * Converts ScriptureActivity values to and from a five-element structure in the same way as
 * LessonSerializer, with descriptor indices 0 to 4 tying the descriptor, childSerializers,
 * deserialize and serialize together. Decoding fills local variables and sets one mask bit for
 * each element read, and all five bits must be set before the activity is constructed. Encoding
 * writes all five elements in index order, with no optional element.
 */
package app.content.model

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ScriptureSerializer : GeneratedSerializer<ScriptureActivity> {
  /**
   * Every element is flagged non-optional, so unlike Lesson no element can fall back on a default,
   * and the full mask 0x1F is required.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("scripture", this, 5).apply {
    addElement("id", false)
    addElement("isCompleted", false)
    addElement("blocks", false)
    addElement("audio", false)
    addElement("premiumAudio", false)
  }

  /**
   * Only audio is wrapped as nullable. blocks (2) and premiumAudio (4) take their serializers from
   * ScriptureActivity.$childSerializers, which decode and encode read again on each call.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, BooleanSerializer,
      ScriptureActivity.`$childSerializers`[2].value, AudioSerializer.nullable,
      ScriptureActivity.`$childSerializers`[4].value)

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): ScriptureActivity {
    val dec = decoder.beginStructure(descriptor)
    var bitMask: Int = 0
    var id: String? = null
    var isCompleted: Boolean = false
    var blocks: List<ScriptureBlock>? = null
    var audio: Audio? = null
    var premiumAudio: List<Audio>? = null
    var input: Int = 0
    // With sequential decoding all five elements are read in index order and the mask is set to
    // 0x1F outright.
    if (dec.decodeSequentially()) {
      id = dec.decodeStringElement(descriptor, 0)
      isCompleted = dec.decodeBooleanElement(descriptor, 1)
      blocks = dec.decodeSerializableElement(descriptor, 2,
          ScriptureActivity.`$childSerializers`[2].value as DeserializationStrategy<List<ScriptureBlock>>)
      audio = dec.decodeNullableSerializableElement(descriptor, 3, AudioSerializer)
      premiumAudio = dec.decodeSerializableElement(descriptor, 4,
          ScriptureActivity.`$childSerializers`[4].value as DeserializationStrategy<List<Audio>>)
      bitMask = 0x1F
    } else {
      var it = true
      while (it) {
        // The loop ends at -1. An index outside 0 to 4 throws UnknownFieldException before any
        // object is built.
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
            isCompleted = dec.decodeBooleanElement(descriptor, 1)
            bitMask = bitMask or 0x2
          }

          2 -> {
            blocks = dec.decodeSerializableElement(descriptor, 2,
                ScriptureActivity.`$childSerializers`[2].value as DeserializationStrategy<List<ScriptureBlock>>,
                blocks)
            bitMask = bitMask or 0x4
          }

          3 -> {
            // audio may decode to null but still sets its bit, so it must be present in the input
            // even when it holds no value.
            audio = dec.decodeNullableSerializableElement(descriptor, 3, AudioSerializer, audio)
            bitMask = bitMask or 0x8
          }

          4 -> {
            premiumAudio = dec.decodeSerializableElement(descriptor, 4,
                ScriptureActivity.`$childSerializers`[4].value as DeserializationStrategy<List<Audio>>,
                premiumAudio)
            bitMask = bitMask or 0x10
          }

          else -> throw UnknownFieldException(input)
        }
      }
    }
    dec.endStructure(descriptor)
    // Every element is required.
    if (0x1F != (bitMask and 0x1F)) {
      // Example: input with id, isCompleted, blocks and premiumAudio but no audio ends with mask
      // 0x17, which differs from 0x1F, so decoding fails even though audio is nullable.
      throwMissingFieldException(bitMask, 0x1F, descriptor)
    }
    // After the mask check every required local has been assigned, so these !! calls cannot throw.
    // audio is passed as read and may be null.
    return ScriptureActivity(id = id!!, isCompleted = isCompleted, blocks = blocks!!, audio = audio,
        premiumAudio = premiumAudio!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, `value`: ScriptureActivity) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeBooleanElement(descriptor, 1, value.isCompleted)
    output.encodeSerializableElement(descriptor, 2,
        ScriptureActivity.`$childSerializers`[2].value as SerializationStrategy<List<ScriptureBlock>>,
        value.blocks)
    // A null audio is still written as an element, which matches the decoder's rule that it is
    // required.
    output.encodeNullableSerializableElement(descriptor, 3, AudioSerializer, value.audio)
    output.encodeSerializableElement(descriptor, 4,
        ScriptureActivity.`$childSerializers`[4].value as SerializationStrategy<List<Audio>>,
        value.premiumAudio)
    output.endStructure(descriptor)
  }
}
