/*
 * A function object whose invoke picks a value by kind. The values include serializers for enums,
 * lists and a map from String to nullable String, shared default objects, Compose state holders,
 * empty lists and Unit. Any kind outside 0 to 14 gets FallbackValue. The state holders and lists
 * are created anew on every call, so a caller that needs one shared instance must keep the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package beldefen

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.highlight.Highlight
import io.ktor.http.CookieEncoding
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import ui.shadow.ShadowStyle
import ui.state.DefaultValue
import ui.state.FallbackValue
import state.LocalValue
import bible.story.model.CyveVexSerializer

class DefaultsProvider(val kind: Int) : () -> Any? {
  override fun invoke(): Any? =
      when (kind) {
        0 ->
            createSimpleEnumSerializer(
                "com.lanrilio.ui.journey.chapter_summary.BeldeFenMetricDescriptionScreen.Type",
                ResultMetric.entries.toTypedArray(),
            )
        1 -> ArrayListSerializer(JournalEntryListState)
        2 -> Highlight.DEFAULT
        3 -> ShadowStyle.DEFAULT
        4 -> createSimpleEnumSerializer("io.ktor.http.CookieEncoding", CookieEncoding.entries.toTypedArray())
        // One StringSerializer serves for the keys, and its nullable form serves for the values.
        5 -> {
          val serializer = StringSerializer
          LinkedHashMapSerializer(serializer, serializer.nullable)
        }
        6 -> mutableListOf<Any>()
        7 -> mutableListOf<Any>()
        8 -> mutableIntStateOf(0)
        9 -> mutableStateOf(true)
        10 -> mutableStateOf(false)
        11 -> ArrayListSerializer(CyveVexSerializer)
        12 -> Unit
        13 -> mutableStateOf(false)
        14 -> {
          val local = LocalValue
          DefaultValue
        }
        else -> FallbackValue
      }
}
