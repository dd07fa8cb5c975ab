package app.pages

import kotlin.math.max
import kotlinx.coroutines.sync.withLock

/**
 * Helper that clears or prunes the cached pages of a [PageRepository]
 * while holding its mutex.
 */
class PagePruner(
    private val pageRepository: PageRepository
) {

    suspend fun clear()
    {
        pageRepository.mutex.withLock {
            pageRepository.pages.value = null
            pageRepository.prayInfoSource.value = null
        }
    }

    suspend fun run()
    {
        // The lock spans the read, count update and write, so other lock holders never see them
        // out of step.
        pageRepository.mutex.withLock {
            pageRepository.pages.value?.let { current ->
                // Drop prayed requests from every page
                val withoutMine = current.mapValues { (_, list) ->
                    list.filter { !it.isPrayed }
                }

                // Compute how many were removed in total
                val removed = current.values.sumOf { it.size } - withoutMine.values.sumOf { it.size }
                // Example: inboxTotalCount 5 and 7 removed gives max(0, -2) = 0. A null info skips
                // the update.
                if (removed > 0) {
                    // Reduce inbox total count by the number of removed items
                    pageRepository.prayInfoSource.value?.let { info ->
                        val newTotal = max(0, info.inboxTotalCount - removed)
                        // Нельзя изменить val напрямую, создаём новый объект
                        pageRepository.prayInfoSource.value = info.copy(inboxTotalCount = newTotal)
                    }
                }
                // A new map is assigned even when nothing was removed.
                pageRepository.pages.value = LinkedHashMap(withoutMine)
            }
        }
    }


}
