/*
 * Converts a badge API model into a Badge, parsing both light and dark hex codes while keeping
 * each URL unchanged.
 */
package app.badge

import app.core.HexColors.parseHexColor
import com.lanrilio.data.network.model.journey.BadgeApiModel
import journey.model.Badge
import journey.model.BadgeImage

fun BadgeApiModel.toBadgeColors() = Badge(
    light = BadgeImage(hexCode = parseHexColor(light.hexCode), url = light.url),
    dark = BadgeImage(hexCode = parseHexColor(dark.hexCode), url = dark.url)
)
