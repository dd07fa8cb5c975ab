/*
 * Serializable module preview: a chapter list plus a nullable next-module unlock time, kept as an
 * unparsed string.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class JourneyModulePreviewApiModel(
    val chapters: List<JourneyChapterApiModel>,
    val nextModuleUnlockedAt: String?
) {
    companion object;
}
