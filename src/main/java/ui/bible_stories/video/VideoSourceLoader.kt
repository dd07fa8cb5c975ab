/*
 * Suspending player task chosen by id. Id 0 builds a media source from a URL, prepares the player,
 * rewinds and may start playback. Any other id matches play or pause to page visibility, using a
 * shared flag that records whether the page's video has started. The meaning of value depends on
 * id: a String URL for 0 and a MutableState<Boolean> otherwise, and a mismatch throws
 * ClassCastException.
 */
package ui.bible_stories.video

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.player.CacheMediaSources
import app.player.ExoPlayerController
import kotlinx.coroutines.delay

class VideoSourceLoader(
    val id: Int,
    val model: ExoPlayerController,
    val value: Any?,
    val shouldPlay: Boolean,
    val keepPlaying: Boolean
) {

    suspend operator fun invoke() {
        // For example, id 0 loads "x.mp4", while id 1 only syncs the existing player.
        if (id == 0) {
            loadVideo(model,  value as String,  shouldPlay,   keepPlaying)
        } else {
            syncPlayback(model,   shouldPlay,   keepPlaying,   value as MutableState<Boolean>)
        }
    }




    private suspend fun loadVideo(
        model: ExoPlayerController,
        videoUrl: String,
        shouldPlay: Boolean,
        keepPlaying: Boolean
    ) {
        // Konfiguration uchun
        model.updateIntervalMs = 16L // ~60 FPS progress updates
        


        // Video manbasini yaratish
        val videoSource = if (videoUrl.endsWith(".m3u8", ignoreCase = true) ||
            videoUrl.contains(".m3u8?", ignoreCase = true)
        ) {
            // HLS stream uchun cache bilan
            try {
                // HLS is detected case-insensitively by a ".m3u8" suffix or ".m3u8?" with a query,
                // so "a/B.M3U8?t=1" matches. Any Exception from the cached source falls back to an
                // uncached HLS source.
                CacheMediaSources.createCachedHlsMediaSource(model.context, videoUrl)
            } catch (e: Exception) {
                // Xatolik bo'lsa, oddiy HLS manbasi
                val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent("fitapps_player")
                HlsMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUrl))
            }

        } else {
            // MP4 yoki boshqa formatlar uchun
            val cacheDataSourceFactory = DefaultHttpDataSource.Factory()

            val mediaItem =
                MediaItem.Builder().setUri(Uri.parse(videoUrl))

            // DefaultMediaSourceFactory infers the format from the URI and reads over a plain
            // DefaultHttpDataSource, with no cache layer.
            mediaItem.build().let { item ->
                val factory = DefaultMediaSourceFactory(cacheDataSourceFactory)
                factory.createMediaSource(item)

            }


        }

        // Manbani o'rnatish va tayyorlash
        model.mediaSources = listOf(videoSource)
        // Clearing the error before prepare keeps an earlier failure from carrying over to the new
        // source.
        model.errorState.value = null
        model.prepare()

        // Kichik kutish
        delay(100)

        // Boshidan boshlash
        model.seekTo2(0)

        // Agar kerak bo'lsa playback'ni boshlash
        if (shouldPlay && keepPlaying) {
            // play is called only when both flags are true; otherwise the prepared source is left
            // at position 0 without a play call.
            model.play()
        }
    }


    private suspend fun syncPlayback(
        model: ExoPlayerController, shouldPlay: Boolean, keepPlaying: Boolean,
        hasLoadedFlow: MutableState<Boolean>
    ) {
        // Sahifa ko'rinayotgan bo'lsa
        if (shouldPlay) {
            // Agar video hali boshlanmagan bo'lsa, boshidan boshlash
            if (!hasLoadedFlow.value) {
                // The rewind happens only on the first visible call after the page was hidden, so
                // later keepPlaying toggles pause and resume at the same position.
                model.seekTo2(0)
                hasLoadedFlow.value = true
            }

            // Playback holatini keepPlaying ga qarab o'zgartirish
            if (keepPlaying) {
                model.play()
            } else {
                model.pause()
            }
        } else {
            // Sahifa yashirilgan bo'lsa, videoni to'xtatish
            if (hasLoadedFlow.value) {
                // The reset means the next time the page becomes visible, it starts again from 0.
                hasLoadedFlow.value = false
            }
            model.pause()
        }
    }
}
