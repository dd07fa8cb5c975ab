package journey.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A lesson's progress as the backend names it in [value]. The first entry is the fallback for an
 * unknown value.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.journey.LessonStatus")
enum class LessonStatus(val value: String) {
    Locked("locked"),
    InProgress("inProgress"),
    Completed("completed"),
}
