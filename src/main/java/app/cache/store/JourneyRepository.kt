/*
 * Wraps the journey and highlight API calls and puts reads behind the RefreshCaches stores, each
 * through getOrCompute keyed by an argument array. Writes call the service first and then
 * flushAll, so later reads fetch fresh data. selectModule and resetModule reload the module list
 * and that module's preview right after the flush. Highlight writes clear the two zero-TTL stores
 * and the five-minute store that hold highlights, then flush. Remote config flags are read on each
 * call and passed to the service.
 */
package app.cache.store

import api.user.JourneyApiService
import api.user.UserApiClient
import app.config2.RemoteConfigReader
import app.content.model.GarbeRio
import app.highlights.Bible
import app.highlights.Prayer
import app.highlights.Scripture
import app.highlights.TextHighlight
import app.sync.RefreshCaches
import app.model.serial.LessonFeedbackRequest
import app.model.serial.QuizProgressRequest
import app.model.serial.CreateHighlightRequest
import app.model.serial.HighlightMarkup
import app.model.serial.Note
import app.model.serial.UpdateHighlightRequest
import com.lanrilio.data.network.model.HighlightApiModel
import com.lanrilio.data.network.model.journey.JourneyLastUnlockedLessonApiModel
import com.lanrilio.data.network.model.journey.JourneyModuleApiModel
import com.lanrilio.data.network.model.journey.JourneyModulePreviewApiModel

class JourneyRepository(
    private val cacheManager: RefreshCaches,
    private val apiService: UserApiClient,
    private val remoteConfig: RemoteConfigReader,
    private val journeyService: JourneyApiService,
) {
    suspend fun fetchJourneys(): List<JourneyModuleApiModel> =
        cacheManager.zeroTtlCacheB.getOrCompute(arrayOf<Any>(), suspend {
            journeyService.getJourneyModules()
        })

    suspend fun fetchAnonymousModulePreview() = journeyService.getJourneyPreview()

    suspend fun fetchModulePreview(id: String, use: Boolean = false): JourneyModulePreviewApiModel {
        // Clears the whole preview store, not only the entry for this id, so previews of other
        // modules are fetched again too.
        if (use) cacheManager.fifteenMinuteCacheC.clear()

        return cacheManager.fifteenMinuteCacheC.getOrCompute(arrayOf(id)) {
            journeyService.getModulePreview(id)
        }
    }

    suspend fun fetchLastUnlockedLesson(force: Boolean = false): JourneyLastUnlockedLessonApiModel {
        // The flag is read outside the cached block, and takeIf turns false into null, so the
        // service gets true or null, never false.
        val journalingTabEnabled = remoteConfig.isJournalingTabEnabled()

        // Allow a forced reload by clearing the cache first
        if (force) {
            cacheManager.fifteenMinuteCacheE.clear()
        }

        // As with fetchJourneys, the empty key keeps a single cached lesson for all callers until
        // the store is cleared.
        return cacheManager.fifteenMinuteCacheE.getOrCompute(arrayOf<Any>(), {
            val response = journeyService.getLastUnlockedLesson(
                journalingType3Enabled = journalingTabEnabled.takeIf { it },
            )
            // A response with no data fails to decode in the service instead of returning null.
            requireNotNull(response)
        })
    }

    suspend fun fetchLesson(id: String) = journeyService.getLesson(id)

    suspend fun unlockModule(id: String) {
        val journalingTabEnabled = remoteConfig.isJournalingTabEnabled()
        // The unlock goes through getOrCompute keyed by the module id rather than straight to the
        // service, so it is subject to whatever entry that store already holds for the id.
        cacheManager.fifteenMinuteCacheD.getOrCompute(arrayOf(id), {
            journeyService.unlockModule(
                id,
                journalingType3Enabled = journalingTabEnabled.takeIf { it },
            )
        })
        // The backend also selects the unlocked module, so the module lists are reloaded.
        cacheManager.flushAll()
    }

    suspend fun selectModule(id: String) {
        // Order matters: the selection is sent first, the flush drops stale lists, and the two
        // fetches refill the caches with the new selection; their results are discarded.
        journeyService.selectModule(id)
        cacheManager.flushAll()
        fetchJourneys()
        fetchModulePreview(id)
    }

    suspend fun updateLessonStatus(
        moduleId: String,
        lessonId: String,
        update: QuizProgressRequest
    ) {
        // The flag is read on every call, so a remote config change applies to the next progress
        // update.
        val unlimited = remoteConfig.isUnlimitedDays()
        journeyService.updateActivityProgress(moduleId, lessonId, update, unlimited)
        cacheManager.flushAll()
    }

    suspend fun updateLessonMetadata(
        moduleId: String,
        lessonId: String,
        body: Map<String, Boolean>
    ) {
        val unlimited = remoteConfig.isUnlimitedDays()
        journeyService.updateActivityProgressMap(
            moduleId,
            lessonId,
            body,
            unlimited
        )
        cacheManager.flushAll()
    }

    suspend fun reflectInsight(rating: Int, lessonId: String, feedback: String?) {
        // A null feedback is sent as a null comment; the rating is passed as given.
        val request = LessonFeedbackRequest(
            rating = rating,
            comment = feedback
        )
        journeyService.rateLesson(lessonId, request)
        cacheManager.flushAll()
    }

    suspend fun resetModule(moduleId: String) {
        // Same reset, flush and reload sequence as selectModule, so the reset module's preview is
        // cached again at once.
        journeyService.resetModule(moduleId)
        cacheManager.flushAll()
        fetchJourneys()
        fetchModulePreview(moduleId)
    }

    suspend fun createHighlight(highlight: TextHighlight): HighlightApiModel {
        val request = CreateHighlightRequest(
            content = highlight.content,
            startIndexInSource = highlight.startIndexInSource,
            source = when (val source = highlight.source) {
                is Bible -> app.model.serial.Bible(
                    bookId = source.bookId,
                    chapterId = source.chapterId,
                    garbeRio = source.garbeRio?.code ?: GarbeRio.KJV.code
                )

                is Prayer -> app.model.serial.Prayer(
                    lessonId = source.lessonId,
                    activityId = source.activityId
                )

                is Scripture -> app.model.serial.Scripture(
                    source.lessonId,
                    source.activityId,
                    source.blockIndex
                )

                // A highlight with no source throws here, before any request is sent or any cache
                // is cleared.
                null -> throw IllegalStateException("Highlight source must not be null")
            },
            markup = HighlightMarkup(
                color = highlight.markup.color?.code,
                isUnderlined = highlight.markup.isUnderlined
            ),
            note = highlight.note?.let {
                Note(content = it.content)
            }
        )

        // The cache clearing in also runs only after the API call returns; if the call throws, the
        // caches keep their old entries.
        return apiService.createHighlight(request).data
            .also {
                cacheManager.zeroTtlCacheD.clear()
                cacheManager.fiveMinuteCacheB.clear()
                cacheManager.zeroTtlCacheH.clear()
                cacheManager.flushAll()
            }
    }

    suspend fun updateHighlight(updatedHighlight: TextHighlight): HighlightApiModel {
        val request = UpdateHighlightRequest(
            markup = HighlightMarkup(
                color = updatedHighlight.markup.color?.code,
                isUnderlined = updatedHighlight.markup.isUnderlined
            ),
            note = updatedHighlight.note?.content?.let {
                Note(content = it)
            }
        )

        return apiService.updateHighlight(updatedHighlight.id, request).data
            .also {
                cacheManager.zeroTtlCacheD.clear()
                cacheManager.fiveMinuteCacheB.clear()
                cacheManager.zeroTtlCacheH.clear()
                cacheManager.flushAll()
            }
    }

    /** One page of the user's highlights, newest first, after [lastHighlightId]; [tagId] filters by source. */
    suspend fun fetchHighlights(limit: Int, lastHighlightId: String?, tagId: String?): List<HighlightApiModel> =
        cacheManager.zeroTtlCacheD.getOrCompute(arrayOf(limit, lastHighlightId, tagId)) {
            // Limit, cursor and tag are all in the key, so each page and filter has its own entry;
            // a null cursor and a null tag are keys of their own.
            apiService.highlights(limit, lastHighlightId, tagId).data
        }

    suspend fun deleteHighlight(highlightId: String) =
        apiService.deleteHighlight(highlightId).also {
            cacheManager.zeroTtlCacheD.clear()
            cacheManager.fiveMinuteCacheB.clear()
            cacheManager.zeroTtlCacheH.clear()
            cacheManager.flushAll()
        }
}
