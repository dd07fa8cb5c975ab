/*
 * Produces a value selected by kind: enum and list serializers, flows, a sticky assignments
 * document, a progress tracker or the default shimmer brush. Kinds 19, 23 and 24 throw
 * IllegalStateException, and many other kinds, along with any unlisted kind, return Unit.
 */
package app.lesson

import app.content.model.ChatMessageSerializer
import app.content.model.ModuleSerializer
import app.progress.ProgressTracker
import app.ui.shimmer.ShimmerDefaults
import billing.BillingPeriod
import com.sdk.growthbook.utils.GBStickyAssignmentsDocument
import journey.model.JourneyChapterSerializer
import journey.model.JourneyLessonPreviewSerializer
import journey.model.LessonStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

class DefaultValueFactory(
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The string is the serial name formats see for this enum, and its constants come from
        // values().
        0 -> createSimpleEnumSerializer("com.lanrilio.ui.lesson.LessonScreen.Source", LessonScreen.Source.values())
        1 -> Unit
        2 -> createSimpleEnumSerializer("com.lanrilio.ui.payment.biling.models.BillingPeriod", BillingPeriod.values())
        3 -> GBStickyAssignmentsDocument.a()
        // A new flow on each call; with no replay or buffer, values emitted while nobody collects
        // are dropped.
        4 -> MutableSharedFlow<Any>()
        // A new state flow on each call, starting at false.
        5 -> MutableStateFlow(false)
        6 -> ArrayListSerializer(ChatMessageSerializer)
        7 -> Unit
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        // Builds the same serializer as kind 2, as a separate instance.
        18 -> createSimpleEnumSerializer("com.lanrilio.ui.payment.biling.models.BillingPeriod", BillingPeriod.values())
        19 -> error("LocalDark theme not provided")
        20 -> ShimmerDefaults.DefaultShimmerBrush
        21 -> Unit
        22 -> ArrayListSerializer(ModuleSerializer)
        23 -> error(
            "No extra \u0441olorScheme provided. Provide your ExtraColorsScheme implementation to ExtraMaterialTheme and use this theme as instead of MaterialTheme"
        )
        24 -> error(
            "No extra typography provided. Provide your ExtraTypography implementation to ExtraMaterialTheme and use this theme as instead of MaterialTheme"
        )
        // A new tracker on each call.
        25 -> ProgressTracker()
        26 -> ArrayListSerializer(JourneyLessonPreviewSerializer)
        27 -> createSimpleEnumSerializer("com.lanrilio.domain.model.journey.LessonStatus", LessonStatus.values())
        28 -> ArrayListSerializer(JourneyChapterSerializer)
        else -> Unit
    }

}
