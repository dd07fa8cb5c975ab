package com.lanrilio.audio

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.time.Duration
import org.junit.Assert.assertEquals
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
            // At normal speed Robolectric's audio track may take the clip at once: playing is caught as it starts.
            // The player's thread schedules its work by Robolectric's clock, which moves only as the test idles for a time.
            var played = false
            player.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) { played = played || isPlaying }
            })
            player.setMediaItem(MediaItem.fromUri(backend.baseUrl + "static/audio/lesson-1.wav?ms=3000"))
            player.prepare()
            player.play()

            val end = System.currentTimeMillis() + 20_000
            while (!played && player.playerError == null) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertEquals(null, player.playerError)
            assertEquals(3000L, player.duration)
            controller.destroy()
        }
    }
}
