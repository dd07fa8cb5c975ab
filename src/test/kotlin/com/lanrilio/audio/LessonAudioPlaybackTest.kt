package com.lanrilio.audio

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LessonAudioPlaybackTest {
    @Test
    fun lessonAudioFromTheBackendPlaysInTheMediaService() {
        BackendStandIn().use { backend ->
            val controller = Robolectric.buildService(PlaybackMediaService::class.java)
            val player = controller.create().get().mediaSession!!.player
            player.setMediaItem(MediaItem.fromUri(backend.baseUrl + "static/audio/lesson-1.wav?ms=3000"))
            player.prepare()
            player.play()

            val end = System.currentTimeMillis() + 20_000
            while (player.playbackState != Player.STATE_READY && player.playerError == null) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(null, player.playerError)
            assertTrue(player.isPlaying)
            assertEquals(3000L, player.duration)
            controller.destroy()
        }
    }
}
