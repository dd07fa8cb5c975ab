package app.highlights

import app.content.model.GarbeRio
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A highlight made in the Bible reader; garbeRio may be null. (Bible.java is the decompiled repeat.) */
@Serializable
@SerialName("bible")
data class Bible(
    val bookId: Int,
    val chapterId: Int,
    val garbeRio: GarbeRio?,
) : HighlightSource()
