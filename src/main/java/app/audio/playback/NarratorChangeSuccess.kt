/*
 * Wraps a Narrator as a ServiceEntryPoint value that compares by its narrator.
 */
package app.audio.playback

import app.content.model.Narrator

data class NarratorChangeSuccess(val narrator: Narrator) : ServiceEntryPoint
