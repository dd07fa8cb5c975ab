/*
 * Holds a Bible book name and chapter, defaulting to empty and zero.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.domain.model.BibleReaderState")
data class BibleReaderState(
    val bookName: String = "",
    val chapter: Int = 0
)
