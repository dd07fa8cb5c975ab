/*
 * Store action that carries a newly selected narrator.
 */
package app.audio.playback

import app.content.model.Narrator

data class NarratorChanged(val newNarrator: Narrator) : PlaybackAction()
