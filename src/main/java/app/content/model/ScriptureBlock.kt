package app.content.model

import kotlinx.serialization.Serializable

/** A block of a scripture activity: plain text or a verse, encoded with its type name. */
@Serializable
sealed class ScriptureBlock {
    abstract val text: String
    abstract val items: List<Any>?
}
