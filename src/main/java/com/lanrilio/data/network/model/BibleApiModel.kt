package com.lanrilio.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bible")
internal data class BibleApiModel(
    val bookId: Int,
    val chapterId: Int,
    val garbeRio: String?
) : HighlightApiModel.HighlightSourceApiModel() {
    /**
     * Prints under the short name Bible, listing bookId, chapterId and garbeRio.
     */
    override fun toString(): String =
        "Bible(bookId=$bookId, chapterId=$chapterId, garbeRio=$garbeRio)"
}
