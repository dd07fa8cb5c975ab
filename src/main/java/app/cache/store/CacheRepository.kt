package app.cache.store

import api.user.JournalApiClient
import app.model.serial.CreateJournalRequest
import app.cache.CacheKey
import app.sync.RefreshCaches
import java.io.Serializable

class CacheRepository(
    val inMemoryCacheManager: RefreshCaches,
    val service: JournalApiClient
) {

    /**
     * Yeni kaydı servise gönderir, ardından önbelleğe bildirir.
     *
     * @param sessionId Oturum kimliği
     * @param text Kayıt içeriği
     */
    suspend fun saveEntry(sessionId: String, text: String) {
        service.postAnswer(CreateJournalRequest(sessionId, text))
        // Reached only after postAnswer returns; if the request throws, zeroTtlCacheG.clear() is
        // skipped.
        inMemoryCacheManager.zeroTtlCacheG.clear()
    }

    /**
     * Kaydı kimliğine göre servise iletir, ardından önbelleğe bildirir.
     */
    suspend fun deleteEntry(entryId: String) {
        service.fetchAnswer(entryId)
        inMemoryCacheManager.zeroTtlCacheG.clear()
    }

    /**
     * Önbellekteki kayıtları getirir; önbellek hazır değilse boş liste döner.
     */
    suspend fun listEntries(): Serializable {
        // The key is an array holding a single null; when no valid entry is stored under it, no
        // cache read happens.
        return if (inMemoryCacheManager.zeroTtlCacheF.isValid(CacheKey(arrayOf(null)))) {
            // The unchecked cast throws ClassCastException if the entry is not Serializable.
            inMemoryCacheManager.zeroTtlCacheF.get(arrayOf(null)) as Serializable
        } else {
            // Cast so both branches share the Serializable return type.
            emptyList<Nothing>() as Serializable
        }
    }

    /**
     * Önbellekteki sayfaları getirir; önbellek hazır değilse boş liste döner.
     */
    suspend fun listPages(): Serializable {
        return if (inMemoryCacheManager.zeroTtlCacheE.isValid(CacheKey(arrayOf(null)))) {
            inMemoryCacheManager.zeroTtlCacheE.get(arrayOf(null)) as Serializable
        } else {
            emptyList<Nothing>() as Serializable
        }
    }

    /** A page of the user's journal answers, newest first; [lastCreatedAt] is the oldest one already held. */
    suspend fun fetchJournalEntries(limit: Int, lastCreatedAt: String?) = service.fetchAnswers(limit, lastCreatedAt)

    /** A page of the general journaling questions. */
    suspend fun fetchJournalQuestions(limit: Int, lastQuestionId: String?) = service.fetchGeneralQuestions(limit, lastQuestionId)

    /** A page of the themed journaling questions (unlocked by lessons). */
    suspend fun fetchJournalQuestionsByCategory(limit: Int, lastUnlockedAt: String?) =
        service.fetchThemedQuestions(limit, lastUnlockedAt)

    /**
     * Kaydı güncellenmiş içerikle servise gönderir, ardından önbelleğe bildirir.
     *
     * @param entryId Kayıt kimliği
     * @param updatedText Güncellenmiş içerik
     */
    suspend fun touchEntry(entryId: String, updatedText: String) {
        service.updateAnswer(entryId, updatedText)
        // Same ordering as saveEntry: skipped when updateAnswer throws.
        inMemoryCacheManager.zeroTtlCacheG.clear()
    }
}
