package app.downloads

import app.downloads.db.DownloadedMediaDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DownloadedMediaQuery(
    val dao: DownloadedMediaDao,
) {

    fun observeByFeatureIds(featureIds: ArrayList<String>): Flow<List<DownloadedMediaAsset>> {
        return dao.observeByFeatureIds(featureIds)
            .map {
                // Every DAO emission is converted whole, and an empty result emits an empty list.
                it.map(DownloadedMediaEntity::toDownloadedMediaAsset)
            }
    }

}
