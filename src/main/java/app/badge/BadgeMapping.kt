package app.badge

import app.core.parseHexColor
import com.lanrilio.data.network.model.journey.BadgeApiModel
import journey.model.Badge
import journey.model.BadgeImage

/**
 * Light and dark map the same way, and each keeps its own hex code and url.
 */
fun BadgeApiModel.toBadgeColors() = Badge(
    light = BadgeImage(argb = parseHexColor(light.hexCode), image = light.url),
    dark = BadgeImage(argb = parseHexColor(dark.hexCode), image = dark.url)
)
