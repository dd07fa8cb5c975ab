/*
 * Store action holding both the narrator and the new narrator together.
 */
package app.audio.playback

import app.content.model.Narrator

data class NarratorChangedConfirmed(
    val narrator: Narrator,
    val newNarrator: Narrator
) : PlaybackAction()
