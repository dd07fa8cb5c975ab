/*
 * Describes a highlight for kotlinx.serialization, nesting source, markup and optional note so the
 * whole object encodes and decodes together.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class HighlightApiModel(
    val id: String,
    val content: String,
    val startIndexInSource: Int,
    val source: HighlightSourceApiModel?,
    val markup: HighlightMarkupApiModel,
    val note: HighlightNoteApiModel?
) {
    @Serializable
    sealed class HighlightSourceApiModel
    @Serializable
    data class HighlightMarkupApiModel(
        val color: String?,
        val isUnderlined: Boolean,
    )

    /**
     * updatedAt is held as raw text; no date parsing happens here.
     */
    @Serializable
    data class HighlightNoteApiModel(
        val content: String,
        val updatedAt: String,
    )
}
