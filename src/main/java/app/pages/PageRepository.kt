package app.pages

import app.cache.store.UserRepository
import app.data.model.PrayInfo
import app.data.model.BrideTor
import app.data.model.BrideTorUser
import app.prayer.BrideTorRepository
import app.prayer.remote.PrayerRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds a paged in-memory cache of prayers keyed by page cursor and keeps it in step with the
 * remote source, with all cache writes done under one mutex.
 */
class PageRepository(
    userRepository: UserRepository,
    private val service: PrayerRemoteDataSource,
) : BrideTorRepository {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, so both eagerly
     * shared flows below keep running.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    internal val mutex = Mutex()
    /**
     * Eager sharing starts collecting right away; the value stays null until the user flow emits a
     * user.
     */
    internal val userProfile: StateFlow<BrideTorUser?> =
        userRepository.getUserFlow().map { it?.toBrideTorUser() }
            .stateIn(scope, SharingStarted.Eagerly, null)
    /**
     * Null means no page has been loaded yet; each key is the cursor a page was requested with.
     */
    internal val pages = MutableStateFlow<Map<String?, List<BrideTor>>?>(null)
    internal val prayInfoSource = MutableStateFlow<PrayInfo?>(null)
    /**
     * Flattens all pages into one list in the map's key order, which is insertion order for the
     * maps built here by plus and mapValues.
     */
    override val pageState: StateFlow<List<BrideTor>?> =
        pages.map { it?.values?.flatten() }.stateIn(scope, SharingStarted.Eagerly, null)

    override val prayInfo: StateFlow<PrayInfo?> =
        prayInfoSource.asStateFlow()

    internal val lastPage = MutableStateFlow(0)

    override suspend fun saveLastPage(page: Int) {
        lastPage.value = page
    }

    override suspend fun addPrayer(content: String): Result<BrideTor> {
        return runCatching {
            val response = service.createBrideTor(content)
            val request = response.toBrideTor()
            mutex.withLock {
                val currentPages = pages.value ?: emptyMap()
                // The new prayer goes into the first page in key order.
                val insertKey = currentPages.keys.first()
                // The set union puts the new prayer first and drops any equal copy: page [B, C]
                // plus new A gives [A, B, C].
                val updatedPrayers = (setOf(request) + (currentPages[insertKey] ?: emptyList()).toSet()).toList()
                pages.value = currentPages.toMutableMap().apply {
                    this[insertKey] = updatedPrayers
                }
            }
            request
        }
    }

    /**
     * Removes the prayer from the cache before the remote call so the page flow updates at once; a
     * failure puts it back.
     */
    override suspend fun deletePrayer(id: String): Result<Unit> {
        // Remove locally first; restore it if the remote delete fails.
        val removal = mutex.withLock {
            removePrayer(
                prayerId = id
            )
        }
        val result = runCatching {
            service.deleteBrideTor(id)
        }
        if (result.isFailure) {
            mutex.withLock {
                // Removal is null when the cache was empty or held no such id, so there is nothing
                // to restore.
                if (removal != null) {
                    restorePrayer(
                        pageKey = removal.pageKey,
                        index = removal.index,
                        request = removal.request
                    )
                }
            }
        }
        return result
    }

    override suspend fun loadPrayInfo(): Result<PrayInfo> {
        return runCatching {
            val cachedInfo = prayInfoSource.value
            // Once info is cached, no further network call is made.
            if (cachedInfo != null) return@runCatching cachedInfo
            service.getPrayInfo().toPrayInfo()
                .also { info ->
                    prayInfoSource.value = info
                }
        }
    }

    override suspend fun fetchPrayer(id: String): Result<BrideTor> {
        return runCatching {
            val response = service.getBrideTor(id)
            response.toBrideTor()
        }
    }

    override suspend fun loadPageItems(
        pageKey: String?,
        isRefresh: Boolean?,
        pageSize: Int?,
    ): Result<List<BrideTor>> {
        return runCatching {
            // The lock is held across the network call, so page loads run one at a time and the
            // same key is not fetched twice.
            mutex.withLock {
                val cachedPrayers = pages.value.orEmpty()[pageKey]
                // On a cache hit, isRefresh and pageSize are ignored.
                if (cachedPrayers != null) return@withLock cachedPrayers

                val response = service.getPrayerRequests(
                    cursor = pageKey,
                    asc = isRefresh,
                    pageSize = pageSize,
                )
                val prayers = response.map { it.toBrideTor() }
                val updatedPages = pages.value.orEmpty() + (pageKey to prayers)
                pages.value = updatedPages
                prayers
            }
        }
    }

    /**
     * Marks every prayer that is neither the user's own nor already prayed as prayed, adding the
     * viewing user to its list when that user is known.
     */
    private fun refreshPageFlags() {
        val currentPages = pages.value ?: return
        val viewingUser = userProfile.value

        pages.value = currentPages.mapValues { (_, prayers) ->
            prayers.map { prayer ->
                val result = prayer.isOwnRequest
                        || prayer.isPrayed
                if (result) {
                    return@map prayer
                }
                prayer.markPrayed(prayer.usersHavePrayed + listOfNotNull(viewingUser))
            }
        }
    }

    /**
     * Local flags change only after the remote record call succeeds; on failure the cache is left
     * as it was.
     */
    override suspend fun syncPages(): Result<Unit> {
        val result = runCatching {
            service.postPrayerRecord()
        }
        if (result.isFailure) return result
        mutex.withLock { refreshPageFlags() }
        return result
    }

    override suspend fun updatePrayer(id: String): Result<Unit> {
        val result = runCatching {
            service.prayForRequest(id)
        }
        if (result.isFailure) return result
        mutex.withLock {
            // The update applies to every copy of the id in every page.
            replacePrayer(id) { it.markPrayed(it.usersHavePrayed + listOfNotNull(userProfile.value)) }
        }
        return result
    }


    /**
     * Drops every prayer with this id from all pages but records only the first match, such as
     * page "a" at index 2. The flow is written only when something was removed.
     */
    private fun removePrayer(prayerId: String): RemovalResult? {
        val currentPages = pages.value ?: return null
        var removal: RemovalResult? = null
        val updatedPages = currentPages.mapValues { (key, prayers) ->
            val filtered = buildList {
                prayers.forEachIndexed { index, prayer ->
                    if (prayer.id == prayerId) {
                        if (removal == null) removal = RemovalResult(key, index, prayer)
                    } else {
                        add(prayer)
                    }
                }
            }
            filtered
        }
        if (removal != null) {
            pages.value = updatedPages
        }
        return removal
    }

    private fun restorePrayer(pageKey: String?, index: Int, request: BrideTor) {
        val currentPages = pages.value ?: return
        // Gives up if the page was dropped since the removal.
        if (!currentPages.containsKey(pageKey)) return
        val updatedPages = currentPages.mapValues { (key, prayers) ->
            if (key != pageKey) {
                prayers
            } else {
                prayers.toMutableList().apply {
                    // Clamps the index to the list's current size, so index 5 in a list of 3
                    // inserts at position 3.
                    add(index.coerceIn(0, size), request)
                }
            }
        }
        pages.value = updatedPages
    }

    /**
     * Runs the transform on each prayer with a matching id in any page and leaves every other
     * prayer unchanged.
     */
    private fun replacePrayer(prayerId: String, transform: (BrideTor) -> BrideTor) {
        val currentPages = pages.value ?: return
        val updatedPages = currentPages.mapValues { (_, prayers) ->
            prayers.map { prayer ->
                if (prayer.id == prayerId) transform(prayer) else prayer
            }
        }
        pages.value = updatedPages
    }
}
