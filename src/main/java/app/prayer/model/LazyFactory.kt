/*
 * Builds one value per integer id when invoked, so a single function type can stand for many
 * lazily created objects. Most ids yield kotlinx.serialization serializers for lists, maps, enums
 * and sealed hierarchies. Others yield Unit, a Compose boolean state, a 100-permit semaphore,
 * fresh maps, a parsed Java runtime version or the current time. Nothing is cached inside the
 * factory: each invoke evaluates its branch again, so callers that need one shared instance must
 * keep the result themselves.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prayer.model

import androidx.compose.runtime.mutableStateOf
import com.lanrilio.data.community.network.model.PrayInfoResponseApiModel
import com.lanrilio.data.community.network.model.BrideTorApiModel
import com.lanrilio.data.network.model.AdventDetailApiModel
import app.content.DaySummarySerializer
import app.data.model.BrideTorUserSerializer
import dates.TimeZoneHolder
import highlights.Bible
import app.highlights.BibleSerializer
import highlights.DialogContentTwentyTwo
import highlights.HighlightColor
import app.highlights.Prayer
import app.highlights.PrayerSerializer
import app.highlights.Reference2
import app.highlights.Scripture
import app.highlights.ScriptureSerializer
import io.ktor.client.plugins.auth.a_2
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import model.BibleVersion
import app.content.model.VerseSerializer
import app.network.serializers.AudioGender
import app.network.serializers.ChecklistItemSerializer
import app.network.serializers.SerializableBase
import app.network.serializers.TextBlock
import app.network.serializers.TextBlockSerializer
import app.network.serializers.VerseBlock
import app.network.serializers.VerseBlockSerializer
import runtime.RuntimeVersion

/**
 * The id picks the branch in invoke; any id not matched from 0 to 28, negatives included, falls
 * through to the AudioGender enum serializer.
 */
class LazyFactory(val id: Int) : () -> Any {
    // Always produces the semaphore
    constructor(@Suppress("UNUSED_PARAMETER") owner: Any?) : this(18)

    override fun invoke(): Any {
        // Ids 2 and 3, 19 and 21, and 20 and 22 build the same kind of value, and ids 4, 5, 7 and
        // 11 produce only Unit.
        return when (this.id) {
            0 -> PrayInfoResponseApiModel.getChildSerializers()
            1 -> BrideTorApiModel.getUsersHavePrayedSerializer()
            2 -> ArrayListSerializer(BrideTorUserSerializer)
            3 -> ArrayListSerializer(BrideTorUserSerializer)
            4 -> Unit
            5 -> Unit
            6 -> ArrayListSerializer(VerseSerializer)
            7 -> Unit
            // Each call yields a separate Compose state starting at false, so two invocations
            // never share state.
            8 -> mutableStateOf(false)
            9 -> LinkedHashMapSerializer(String.serializer(), String.serializer())
            10 -> ArrayListSerializer(DaySummarySerializer)
            11 -> Unit
            // Returns the item count as an Int read at call time, not a fixed size.
            12 -> DialogContentTwentyTwo.items.size
            13 -> Reference2.serializer()
            14 -> createSimpleEnumSerializer(
                "com.lanrilio.ui.highlights.HighlightColor",
                HighlightColor.values()
            )
            // Polymorphic serializer for the Reference2 base; the subclass array and serializer
            // array are matched by position, so both must keep the same length and order.
            15 -> SealedClassSerializer(
                "com.lanrilio.ui.highlights.TextHighlight.HighlightSource",
                Reference2::class,
                arrayOf(Bible::class, Prayer::class, Scripture::class),
                arrayOf(
                    BibleSerializer,
                    PrayerSerializer,
                    ScriptureSerializer
                ),
                arrayOf()
            )
            16 -> createSimpleEnumSerializer(
                "com.lanrilio.domain.model.BibleVersion",
                BibleVersion.values()
            )
            17 -> {
                val property: String = System.getProperty("java.version")
                // Splits the Java version into its base and build number
                try {
                    // For 17.0.2-7 the split gives two parts and the result is
                    // RuntimeVersion("17.0.2", 7); 17.0.2 alone gives one part and build -1, and
                    // 1.8.0_292-b10 splits into three parts, so it also takes the -1 path with the
                    // whole string.
                    val parts = property.split('-', '_')
                    if (parts.size == 2) {
                        RuntimeVersion(parts[0], parts[1].toInt())
                    } else {
                        RuntimeVersion(property, -1)
                    }
                } catch (e: Throwable) {
                    // A non-numeric build part such as 11.0-ea makes toInt throw, and the default
                    // version is returned instead.
                    RuntimeVersion.DEFAULT
                }
            }
            // At most 100 holders can hold permits at once, but each invoke makes a new semaphore,
            // so the limit applies only to callers sharing one result.
            18 -> Semaphore(100)
            19 -> a_2()
            20 -> LinkedHashMap<Any?, Any?>()
            21 -> a_2()
            22 -> LinkedHashMap<Any?, Any?>()
            23 -> {
                // Touching the holder initializes its time zone first
                TimeZoneHolder.timeZone
                // The result is the wall-clock time in epoch milliseconds, taken only after the
                // holder access above.
                System.currentTimeMillis()
            }
            24 -> AdventDetailApiModel.activitiesSerializer()
            25 -> AdventDetailApiModel.AdventActivityApiModel.sealedSerializer()
            26 -> ArrayListSerializer(ChecklistItemSerializer)
            27 -> ArrayListSerializer(SerializableBase.serializer())
            // Sealed serializer for the advent scripture block base, with text and verse blocks
            // matched by position to their serializers.
            28 -> SealedClassSerializer(
                "com.lanrilio.data.network.model.AdventDetailApiModel.ScriptureAdventActivity.ScriptureAdventActivityBlock",
                SerializableBase::class,
                arrayOf(TextBlock::class, VerseBlock::class),
                arrayOf(
                    TextBlockSerializer,
                    VerseBlockSerializer
                ),
                arrayOf()
            )
            else -> createAnnotatedEnumSerializer(
                "com.lanrilio.data.network.model.AudioGender",
                AudioGender.values(),
                arrayOf("Male", "Female"),
                arrayOf(null, null),
                null
            )
        }
    }
}
