/*
 * Hosts the media session for audio playback. On creation it builds an ExoPlayer that reads
 * through the download cache and falls back to HTTP, wraps it in a MediaSession with the injected
 * callback, and registers the notification provider. Every controller that connects gets that
 * single session, and onDestroy releases the player, the session and the provider's scope.
 */
package com.lanrilio.audio

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadCache
import javax.inject.Inject
import kotlinx.coroutines.cancel
import app.audio.playback.InjectableMediaService
import app.audio.playback.MediaItemTransitionListener
import app.audio.playback.MediaLibraryCallback
import app.audio.playback.MediaNotificationProvider

@AndroidEntryPoint
@OptIn(UnstableApi::class)
internal class PlaybackMediaService : InjectableMediaService() {
    /**
     * Null before onCreate and after onDestroy; onGetSession returns whatever it holds.
     */
    var mediaSession: MediaSession? = null

    @Inject
    lateinit var audioSessionCallback: MediaLibraryCallback

    @Inject
    lateinit var audioNotificationProvider: MediaNotificationProvider

    override fun onCreate() {
        super.onCreate()

        // Media that is already cached is read from disk; anything else is fetched over HTTP
        // through the upstream factory.
        val cache = DownloadCache.getOrCreateCache(this)
        val upstreamDataSource = DefaultHttpDataSource.Factory()
        val cacheDataSourceFactory =
            CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamDataSource)
                .setCacheWriteDataSinkFactory(null) // Read-only cache: playback does not write to it
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR) // Fall back to the upstream source when reading from the cache fails
        // Marked as speech media so the system can treat it as spoken content when handling audio
        // focus.
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // CLOSEST_SYNC seeks to the nearest sync point, so a seek is faster but may land slightly
        // off the requested position. Becoming-noisy handling pauses playback when the audio
        // output is unplugged.
        val player = ExoPlayer.Builder(this)
            .setSeekParameters(SeekParameters.CLOSEST_SYNC)
            // handleAudioFocus = true lets the player pause or duck on temporary audio focus loss
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(cacheDataSourceFactory)
            )
            .build()

        mediaSession = MediaSession.Builder(this, player)
            .setCallback(audioSessionCallback)
            .build()
            .also { session ->
                session.player.addListener(MediaItemTransitionListener())
            }
        setMediaNotificationProvider(audioNotificationProvider)
    }

    override fun onDestroy() {
        // The player is released before the session that wraps it, and the field is then cleared
        // so onGetSession returns null.
        mediaSession?.run {
            player.release()
            release()
            clearListener()
            mediaSession = null
        }
        // Cancels coroutines started on the notification provider's scope before the service
        // itself is destroyed.
        audioNotificationProvider.scope.cancel()
        super.onDestroy()
    }

    /**
     * Any controller may connect; each one receives the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }
}
