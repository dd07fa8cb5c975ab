package beldefen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The chapter stats metric whose explanation the description screen shows: days taken, quiz accuracy. */
@Serializable
@SerialName("com.lanrilio.ui.journey.chapter_summary.BeldeFenMetricDescriptionScreen.Type")
enum class ResultMetric { CompletedIn, Accuracy }
