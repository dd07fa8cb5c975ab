package app.cache.store

// Suspending request that returns the data loaded by the repository's remote api service.
fun RemoteRepository.sessionRequest(
    id: Int,
    primaryText: String,
    secondaryText: String,
): suspend () -> Any? = {
    apiService.request(id, primaryText, secondaryText).data
}
