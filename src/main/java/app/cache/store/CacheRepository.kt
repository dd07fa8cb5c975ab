package app.cache.store

import api.user.JournalApiClient
import app.model.serial.CreateJournalRequest
import app.sync.RefreshCaches
import proto.store.CacheKeysPredicate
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
        // Reached only after postAnswer returns; if the request throws, zeroTtlCacheG.b() is
        // skipped.
        inMemoryCacheManager.zeroTtlCacheG.b()
    }

    /**
     * Kaydı kimliğine göre servise iletir, ardından önbelleğe bildirir.
     */
    suspend fun deleteEntry(entryId: String) {
        service.fetchAnswer(entryId)
        inMemoryCacheManager.zeroTtlCacheG.b()
    }

    /**
     * Önbellekteki kayıtları getirir; önbellek hazır değilse boş liste döner.
     */
    suspend fun listEntries(): Serializable {
        // The predicate gets an array holding a single null; when j returns false, no cache read
        // happens.
        return if (inMemoryCacheManager.zeroTtlCacheF.j(CacheKeysPredicate(arrayOf(null)))) {
            // The unchecked cast throws ClassCastException if s() yields a non-Serializable value.
            inMemoryCacheManager.zeroTtlCacheF.f().s() as Serializable
        } else {
            // Cast so both branches share the Serializable return type.
            emptyList<Nothing>() as Serializable
        }
    }

    /**
     * Önbellekteki sayfaları getirir; önbellek hazır değilse boş liste döner.
     */
    suspend fun listPages(): Serializable {
        return if (inMemoryCacheManager.zeroTtlCacheE.j(CacheKeysPredicate(arrayOf(null)))) {
            inMemoryCacheManager.zeroTtlCacheE.f().s() as Serializable
        } else {
            emptyList<Nothing>() as Serializable
        }
    }

    /**
     * Kaydı güncellenmiş içerikle servise gönderir, ardından önbelleğe bildirir.
     *
     * @param entryId Kayıt kimliği
     * @param updatedText Güncellenmiş içerik
     */
    suspend fun touchEntry(entryId: String, updatedText: String) {
        service.updateAnswer(entryId, updatedText)
        // Same ordering as saveEntry: skipped when updateAnswer throws.
        inMemoryCacheManager.zeroTtlCacheG.b()
    }
}
