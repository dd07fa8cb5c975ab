/*
 * Serializable journey module preview whose only field is its list of chapter previews.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class AnonymousJourneyModulePreviewApiModel(
    val chapters: List<AnonymousChapterPreviewApiModel>
) {
    companion object
}
