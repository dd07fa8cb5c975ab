/*
 * Converts Args to and from any kotlinx.serialization format as a three-element structure of
 * modules, passedModulesCount and fromTab. The descriptor fixes each element's index, and both
 * directions fetch the list and tab serializers from Args.childSerializers by those same indices.
 * Decoding records which elements arrived in a bit mask and hands that mask to the Args
 * constructor along with the values.
 */
package changeplan

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.navigation4.BottomTab

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ChooseNextModuleScreenArgsSerializer : GeneratedSerializer<Args> {
    /**
     * Three elements, none marked optional. Their indices 0, 1 and 2 are the ones every encode and
     * decode call below uses, so reordering these lines would pair values with the wrong fields.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.ui.journey.change_plan.ChooseNextModuleScreen.Args", this, 3).apply {
            addElement("modules", false)
            addElement("passedModulesCount", false)
            addElement("fromTab", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val v = Args.childSerializers
        // Slot 1 uses IntSerializer directly, while slots 0 and 2 come from the Args table at the
        // same indices.
        return arrayOf(v[0].value, IntSerializer, v[2].value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Args {
        val desc = descriptor

        val composite = decoder.beginStructure(desc)
        val v = Args.childSerializers
        var modules: List<PlanModule>? = null
        var passedModulesCount = 0
        var fromTab: BottomTab? = null
        var seen1 = 0

        // In sequential mode the format delivers every element in index order. Each element is
        // read once with no prior value, and the mask is set straight to 7, meaning all three
        // bits.
        if (composite.decodeSequentially()) {
            modules = composite.decodeSerializableElement(desc, 0, v[0].value as DeserializationStrategy<List<PlanModule>?>, null)
            passedModulesCount = composite.decodeIntElement(desc, 1)
            fromTab = composite.decodeSerializableElement(desc, 2, v[2].value as DeserializationStrategy<BottomTab?>, null)
            seen1 = 7
        } else {
            // Otherwise elements may come in any order, and each index sets its own bit (1, 2 or
            // 4). If only modules and fromTab appear, the mask ends at 1 or 4 = 5. A repeated
            // index passes the value already read as the old value.
            loop@ while (true) {
                when (val elementIndex = composite.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        modules = composite.decodeSerializableElement(desc, 0, v[0].value as DeserializationStrategy<List<PlanModule>?>, modules)
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        passedModulesCount = composite.decodeIntElement(desc, 1)
                        seen1 = seen1 or 2
                    }
                    2 -> {
                        fromTab = composite.decodeSerializableElement(desc, 2, v[2].value as DeserializationStrategy<BottomTab?>, fromTab)
                        seen1 = seen1 or 4
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }

        // Must follow the last element read so the decoder can close the structure.
        composite.endStructure(desc)

        // The seen mask lets the constructor report missing fields
        return Args(seen1, modules, passedModulesCount, fromTab)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Args) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val v = Args.childSerializers
        composite.encodeSerializableElement(desc, 0, v[0].value as SerializationStrategy<List<PlanModule>>, value.modules)
        composite.encodeIntElement(desc, 1, value.passedModulesCount)
        composite.encodeSerializableElement(desc, 2, v[2].value as SerializationStrategy<BottomTab?>, value.fromTab)
        composite.endStructure(desc)
    }
}
