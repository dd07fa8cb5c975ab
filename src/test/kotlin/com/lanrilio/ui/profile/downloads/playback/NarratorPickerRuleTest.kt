/*
 * Checks when DownloadsPlaybackViewModel opens the narrator picker: it opens for a group with two
 * different narrators, and not for a group whose two items share one. The test runs under a plain
 * Application, with arguments encoded the way navigation passes them. Each check builds a fresh
 * ViewModel, waits for its downloads to load, asks for the picker on the group's first item and
 * reports whether a navigation effect arrived.
 */
package com.lanrilio.ui.profile.downloads.playback

import analytics4.AppMediaFeature
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.download.DownloadedMedia
import app.download.DownloadsPlaybackArgs
import app.downloads.events.DownloadedMediaGroup
import com.lanrilio.core.navigation.KotlinSerializer
import downloadplayback.NavEffect
import downloadplayback.ShowNarratorPicker
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import narratorusecase.GetNarratorFlowUseCase
import navargs.encodeArguments
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NarratorPickerRuleTest {
    /**
     * Every item shares lesson "1" and the same timestamps; only the id and the narrator metadata
     * vary.
     */
    private fun media(id: String, narrator: String) = DownloadedMedia(
        id, "http://localhost/$id.wav", downloadedAt = 1L, lastUpdatedAt = 1L,
        appMediaFeature = AppMediaFeature.Scripture, metadata = mapOf("lessonId" to "1", "narrator" to narrator),
    )

    /** Whether asking for the narrator picker of the group's first media opens it. */
    private fun pickerOpens(group: DownloadedMediaGroup): Boolean = runBlocking {
        // Encoded with the args class's own serializer and stored under "args" in the
        // SavedStateHandle passed to the ViewModel.
        val args = encodeArguments(DownloadsPlaybackArgs(listOf(group)), KotlinSerializer(DownloadsPlaybackArgs.serializer()))
        val viewModel = DownloadsPlaybackViewModel(
            SavedStateHandle(mapOf("args" to args)),
            GetNarratorFlowUseCase(AppPreferences(ApplicationProvider.getApplicationContext())),
        )
        // Started before the event. withTimeoutOrNull turns two seconds without an effect into
        // null, which is not a NavEffect, so the check returns false.
        val effect = async { withTimeoutOrNull(2_000) { viewModel.uiEffect.first() } }
        // The picker request is sent only after the downloads are in state.
        viewModel.uiState.first { it.downloads.isNotEmpty() }
        viewModel.handleEvent(ShowNarratorPicker(group.medias.first().contentId))
        effect.await() is NavEffect
    }

    @Test
    fun narratorPickerOpensOnlyWithTwoNarrators() {
        val a = media("l1-anna", "Anna")
        assertTrue(pickerOpens(DownloadedMediaGroup("1", a, listOf(a, media("l1-ben", "Ben")))))
        // Two items with the same narrator: the picker must not open.
        assertFalse(pickerOpens(DownloadedMediaGroup("1", a, listOf(a, media("l1-anna-2", "Anna")))))
    }
}
