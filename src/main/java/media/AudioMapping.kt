package media

import analytics4.AppMediaFeature
import app.content.model.ActivityAudio
import app.content.model.Narrator
import com.lanrilio.data.network.model.AudioUrlApiModel
import journey.model.Badge
import voice.Gender

/**
 * Maps an activity's audio track to the domain model. The voice names the narrator and the
 * description is its style; an unknown or missing gender counts as Male, a missing update time
 * as 0.
 */
fun AudioUrlApiModel.toAudio(badge: Badge?, feature: AppMediaFeature) = ActivityAudio(
    id = id,
    url = url,
    durationMs = durationMs,
    narrator = Narrator(
        name = voice.orEmpty(),
        gender = Gender.entries.firstOrNull { it.value == gender?.name } ?: Gender.Male,
        style = description.orEmpty(),
    ),
    badge = badge,
    appMediaFeature = feature,
    lastUpdateAt = lastUpdateAt ?: 0L,
)
