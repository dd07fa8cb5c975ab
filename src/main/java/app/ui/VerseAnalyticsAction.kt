/*
 * Callback that logs one analytics event for a verse to whatever tracker it is given. The payload
 * is the verse's reference and content plus the module id and title from the scripture state.
 * kind, fixed at construction, picks the event name.
 */
package app.ui

import app.analytics3.AnalyticsTracker
import app.content.model.VerseBlock
import app.lesson2.ScriptureState

class VerseAnalyticsAction : (AnalyticsTracker) -> Unit {
    private val verse: VerseBlock
    private val state: ScriptureState
    private val kind: Int

    constructor(verse: VerseBlock, state: ScriptureState, kind: Int) {
        this.verse = verse
        this.state = state
        this.kind = kind
    }

    override fun invoke(tracker: AnalyticsTracker) {
        // Only kind 0 logs the share-initiated event; every other value, negatives included, logs
        // verse_copy.
        when (kind != 0) {
            false -> {
                tracker.logEvent(
                    "verse_share_initiated",
                    mapOf(
                        "reference" to verse.reference,
                        "content" to verse.content,
                        "module_id" to state.moduleId,
                        "module_title" to state.moduleTitle
                    )
                )
            }
            true -> {
                tracker.logEvent(
                    "verse_copy",
                    mapOf(
                        "reference" to verse.reference,
                        "content" to verse.content,
                        "module_id" to state.moduleId,
                        "module_title" to state.moduleTitle
                    )
                )
            }
        }
    }
}
