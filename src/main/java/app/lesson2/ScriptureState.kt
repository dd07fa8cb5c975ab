/*
 * The scripture activity state: its content blocks, highlights, audio choices and tooltip flag,
 * along with lesson and module identifiers.
 */
package app.lesson2

import app.content.model.Audio
import app.highlights.TextHighlight
import kotlinx.collections.immutable.ImmutableList

/**
 * The blocks are untyped List<Any> entries, and the Keyed key defaults to "todays_scripture".
 */
data class ScriptureState(
    val activityId: String,
    val blocks: List<Any>,
    val scrollToHighlight: TextHighlight?,
    val highlights: Map<Int, List<TextHighlight>>,
    val isCompleted: Boolean,
    val isAudioMode: Boolean,
    val audioObject: Audio?,
    val premiumAudios: ImmutableList<Audio>,
    val title: String,
    val lessonId: String,
    val shouldShowTooltip: Boolean,
    val moduleId: String?,
    val moduleTitle: String?,
    override val key: String = "todays_scripture"
) : Keyed
