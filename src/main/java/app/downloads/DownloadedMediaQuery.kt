/*
 * Lets callers work with DownloadedMedia instead of database entities by converting on each read
 * and write through the DAO.
 */
package app.downloads

import app.download.DownloadedMedia
import app.downloads.db.DownloadedMediaDao
import database.DownloadedMediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DownloadedMediaQuery(
    val dao: DownloadedMediaDao,
) {

    fun observeByFeatureIds(featureIds: List<String>): Flow<List<DownloadedMedia>> {
        return dao.observeByFeatureIds(featureIds)
            .map {
                // Each list the DAO emits is converted element by element, keeping its order.
                it.map(DownloadedMediaEntity::toDownloadedMediaAsset)
            }
    }

    suspend fun upsert(media: DownloadedMedia) {
        dao.upsert(media.toEntity())
    }

    suspend fun delete(contentId: String) {
        dao.deleteByContentId(contentId)
    }
}
