/*
 * Room access to downloaded_media: a live query by feature ids, an insert-or-update, and a delete
 * by content id.
 */
package app.downloads.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import database.DownloadedMediaEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DownloadedMediaDao {
    /**
     * An empty featureIds list matches no rows.
     */
    @Query("SELECT * FROM downloaded_media WHERE feature_id IN (:featureIds)")
    abstract fun observeByFeatureIds(featureIds: List<String>): Flow<List<DownloadedMediaEntity>>

    @Upsert
    abstract suspend fun upsert(entity: DownloadedMediaEntity): Long

    /**
     * Deleting an absent content id changes nothing.
     */
    @Query("DELETE FROM downloaded_media WHERE content_id = ?")
    abstract suspend fun deleteByContentId(contentId: String)
}
