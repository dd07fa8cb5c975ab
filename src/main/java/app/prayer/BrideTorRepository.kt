package app.prayer

import app.data.model.BrideTor
import app.data.model.PrayInfo
import kotlinx.coroutines.flow.StateFlow

/** Community prayer requests (BrideTor): the wall's loaded pages, pray info and the user's actions on them. */
interface BrideTorRepository {
    /** Every loaded request, page after page; null until a page is loaded. */
    val pageState: StateFlow<List<BrideTor>?>
    val prayInfo: StateFlow<PrayInfo?>

    suspend fun addPrayer(content: String): Result<BrideTor>
    suspend fun deletePrayer(id: String): Result<Unit>
    suspend fun loadPrayInfo(): Result<PrayInfo>
    suspend fun fetchPrayer(id: String): Result<BrideTor>
    suspend fun loadPageItems(pageKey: String?, isRefresh: Boolean?, pageSize: Int?): Result<List<BrideTor>>
    suspend fun syncPages(): Result<Unit>
    suspend fun updatePrayer(id: String): Result<Unit>
    /** Remembers the details page last shown with a request of someone else. */
    suspend fun saveLastPage(page: Int)
}
