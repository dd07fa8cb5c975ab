package app.cache.store

/**
 * Seçilen türe göre servisten sayfa yükleyen sınıf.
 */
class PageLoader(val repository: CacheRepository, val pageIndex: Int, val cacheKey: String?, val variant: Int) {
    /**
     * Türüne göre ilgili servis çağrısını yapar.
     *
     * @return Servisten gelen yanıt
     */
    suspend fun load(): Any? {
        // Any variant other than 0 or 1, including negative values, falls through to
        // fetchThemedQuestions, so callers get a differently typed result.
        return when (variant) {
            0 -> (repository.service.fetchGeneralQuestions(pageIndex, cacheKey))
            1 -> (repository.service.fetchAnswers(pageIndex, cacheKey))
            else -> repository.service.fetchThemedQuestions(pageIndex, cacheKey)
        }
    }
}
