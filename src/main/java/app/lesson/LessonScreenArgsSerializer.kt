/*
 * Encodes and decodes the lesson screen's arguments as a twelve-element structure. descriptor
 * fixes each element's name, index and optional flag, childSerializers gives the serializer for
 * each index, and deserialize and serialize address elements by those same indices. Decoding
 * records which elements were read in an integer bit mask and hands it to the LessonArgs
 * constructor, while encoding skips the three optional elements when they hold their default
 * values.
 */
package app.lesson

import app.content.model.LessonSerializer
import app.content.model.Lesson
import app.highlights.TextHighlight
import app.highlights.TextHighlightSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object LessonScreenArgsSerializer : GeneratedSerializer<LessonArgs> {
  override val descriptor: SerialDescriptor = run {
      val elementsCount: Int = 12
      // The serial name identifies this structure to formats, and the order of addElement calls
      // sets the index each element is read and written under.
      PluginGeneratedSerialDescriptor("com.lanrilio.ui.lesson.LessonScreen.Args", this, elementsCount).apply {
        // The second argument marks the element optional: false means serialize always writes it,
        // true means it may be left out.
        addElement("lesson", false)
        addElement("source", false)
        addElement("activeLessonIndex", true)
        addElement("highlight", true)
        addElement("shouldShowTooltip", false)
        addElement("isFromWebOnboarding", true)
        addElement("moduleTitle", false)
        addElement("moduleId", false)
        addElement("passedModulesCount", false)
        addElement("isLastLessonInModule", false)
        addElement("isLastLessonInChapter", false)
        addElement("isAudioModeEnabled", false)
      }
    }

  /**
   * The array position must equal the element index. The source serializer is read from index 1 of
   * LessonArgs' $childSerializers.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val typeArgs = LessonArgs.`$childSerializers`
    return arrayOf(
      LessonSerializer,
      typeArgs[1].value as KSerializer<*>,
      IntSerializer,
      TextHighlightSerializer.nullable,
      BooleanSerializer,
      BooleanSerializer,
      StringSerializer.nullable,
      StringSerializer.nullable,
      IntSerializer.nullable,
      BooleanSerializer.nullable,
      BooleanSerializer,
      BooleanSerializer
    )
  }

  /**
   * Reads in one of two modes the decoder chooses, then builds LessonArgs from the collected
   * values and the mask.
   */
  public override fun deserialize(decoder: Decoder): LessonArgs {
    val descriptor: SerialDescriptor = descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    val typeArgs = LessonArgs.`$childSerializers`
    // Bit mask of the elements read, one bit per element index
    var seen: Int = 0
    // These starting values are what LessonArgs receives for any element not read; its bit in the
    // mask stays clear to show that.
    var lesson: Lesson? = null
    var source: LessonSource? = null
    var activeLessonIndex: Int = 0
    var highlight: TextHighlight? = null
    var shouldShowTooltip: Boolean = false
    var isFromWebOnboarding: Boolean = false
    var moduleTitle: String? = null
    var moduleId: String? = null
    var passedModulesCount: Int? = null
    var isLastLessonInModule: Boolean? = null
    var isLastLessonInChapter: Boolean = false
    var isAudioModeEnabled: Boolean = false
    // A decoder that supplies every element in index order takes this branch and reads all twelve
    // without asking for indices.
    if (compositeDecoder.decodeSequentially()) {
      lesson = compositeDecoder.decodeSerializableElement(descriptor, 0, LessonSerializer, null)
      source = compositeDecoder.decodeSerializableElement(descriptor, 1, typeArgs[1].value as
          DeserializationStrategy<LessonSource>, null)
      activeLessonIndex = compositeDecoder.decodeIntElement(descriptor, 2)
      highlight = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, TextHighlightSerializer, null)
      shouldShowTooltip = compositeDecoder.decodeBooleanElement(descriptor, 4)
      isFromWebOnboarding = compositeDecoder.decodeBooleanElement(descriptor, 5)
      moduleTitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
      moduleId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
      passedModulesCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, IntSerializer, null)
      isLastLessonInModule = compositeDecoder.decodeNullableSerializableElement(descriptor, 9,
          BooleanSerializer, null)
      isLastLessonInChapter = compositeDecoder.decodeBooleanElement(descriptor, 10)
      isAudioModeEnabled = compositeDecoder.decodeBooleanElement(descriptor, 11)
      // 4095 is 0xFFF, bits 0 through 11 set: all twelve elements read.
      seen = 4095
    } else {
      // Otherwise the decoder names each next element, in any order, until it reports the end.
      loop@while (true) {
        // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
        val index: Int = compositeDecoder.decodeElementIndex(descriptor)
        when (index) {
          -1 -> break@loop
          0 -> {
            // The value already held is passed as the previous one, so an element that repeats is
            // decoded with the earlier result available.
            lesson = compositeDecoder.decodeSerializableElement(descriptor, 0, LessonSerializer, lesson)
            // Each branch sets bit 1 shl index; input holding only elements 0, 1 and 4 leaves seen
            // at 1 or 2 or 0x10 = 0x13, which is 19.
            seen = seen or 1
          }
          1 -> {
            source = compositeDecoder.decodeSerializableElement(descriptor, 1, typeArgs[1].value as
                DeserializationStrategy<LessonSource>, source)
            seen = seen or 2
          }
          2 -> {
            activeLessonIndex = compositeDecoder.decodeIntElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            highlight = compositeDecoder.decodeNullableSerializableElement(descriptor, 3,
                TextHighlightSerializer, highlight)
            seen = seen or 0x8
          }
          4 -> {
            shouldShowTooltip = compositeDecoder.decodeBooleanElement(descriptor, 4)
            seen = seen or 0x10
          }
          5 -> {
            isFromWebOnboarding = compositeDecoder.decodeBooleanElement(descriptor, 5)
            seen = seen or 0x20
          }
          6 -> {
            moduleTitle = compositeDecoder.decodeNullableSerializableElement(descriptor, 6,
                StringSerializer, moduleTitle)
            seen = seen or 0x40
          }
          7 -> {
            moduleId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer,
                moduleId)
            seen = seen or 0x80
          }
          8 -> {
            passedModulesCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 8,
                IntSerializer, passedModulesCount)
            seen = seen or 0x100
          }
          9 -> {
            isLastLessonInModule = compositeDecoder.decodeNullableSerializableElement(descriptor, 9,
                BooleanSerializer, isLastLessonInModule)
            seen = seen or 0x200
          }
          10 -> {
            isLastLessonInChapter = compositeDecoder.decodeBooleanElement(descriptor, 10)
            seen = seen or 0x400
          }
          11 -> {
            isAudioModeEnabled = compositeDecoder.decodeBooleanElement(descriptor, 11)
            seen = seen or 0x800
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Closes the structure opened above; the decoder may check here that it was fully consumed.
    compositeDecoder.endStructure(descriptor)
    // The mask comes first so LessonArgs receives which of the following values were actually
    // read.
    return LessonArgs(seen, lesson, source, activeLessonIndex, highlight,
        shouldShowTooltip, isFromWebOnboarding, moduleTitle, moduleId, passedModulesCount,
        isLastLessonInModule, isLastLessonInChapter, isAudioModeEnabled)
  }

  /**
   * Writes all twelve elements by index except the optional ones at their defaults, which are
   * written only if the format asks for defaults.
   */
  public override fun serialize(encoder: Encoder, `value`: LessonArgs): Unit {
    val descriptor: SerialDescriptor = descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    val typeArgs = LessonArgs.`$childSerializers`
    compositeEncoder.encodeSerializableElement(descriptor, 0, LessonSerializer, value.lesson)
    compositeEncoder.encodeSerializableElement(descriptor, 1, typeArgs[1].value as SerializationStrategy<LessonSource>,
        value.source)
    // Worked case: activeLessonIndex -1 with a format that doesn't encode defaults writes nothing
    // for index 2, while any other index, say 3, is written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.activeLessonIndex != (-1)) {
      compositeEncoder.encodeIntElement(descriptor, 2, value.activeLessonIndex)
    }
    // A null highlight is left out the same way; a present one is written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.highlight != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 3,
          TextHighlightSerializer, value.highlight)
    }
    compositeEncoder.encodeBooleanElement(descriptor, 4, value.shouldShowTooltip)
    // Written only when true, unless the format encodes defaults.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.isFromWebOnboarding) {
      compositeEncoder.encodeBooleanElement(descriptor, 5, value.isFromWebOnboarding)
    }
    // Nullable but not optional: written even when null, so the key appears with a null in formats
    // like JSON.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.moduleTitle)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.moduleId)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 8, IntSerializer, value.passedModulesCount)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer,
        value.isLastLessonInModule)
    compositeEncoder.encodeBooleanElement(descriptor, 10, value.isLastLessonInChapter)
    compositeEncoder.encodeBooleanElement(descriptor, 11, value.isAudioModeEnabled)
    compositeEncoder.endStructure(descriptor)
  }
}
