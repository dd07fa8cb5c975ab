/*
 * Room DAO implementation for downloaded_media: a Flow of rows for a set of feature ids, an
 * upsert, and a delete by content id. Writes go through performSuspending in a transaction, and
 * the observed query reruns whenever Room marks downloaded_media as changed, so writes here
 * refresh active observers.
 */
package database

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.downloads.db.DownloadedMediaDao
import kotlinx.coroutines.flow.Flow

public class UpsertDao_Impl(
    __db: RoomDatabase
) : DownloadedMediaDao() {
    private val __db: RoomDatabase

    val __upsertAdapterOfDownloadedMediaEntity: EntityUpsertAdapter<Any>

    init {
        this.__db = __db
        MultiInsertAdapter(0)
        MultiUpdateAdapter(0)
        // The upsert tries the plain INSERT of type 1 first and, when the content_id already
        // exists, runs the type 1 UPDATE on that row instead.
        this.__upsertAdapterOfDownloadedMediaEntity = EntityUpsertAdapter(
            MultiInsertAdapter(1),
            MultiUpdateAdapter(1)
        )
    }

    override fun observeByFeatureIds(featureIds: List<String>): Flow<List<DownloadedMediaEntity>> {
        // One placeholder per id, bound in list order.
        val _sql = "SELECT * FROM downloaded_media WHERE feature_id IN (" +
            featureIds.joinToString(",") { "?" } + ")"
        // The table array tells Room which invalidations re-run this block; false means the read
        // is not wrapped in a transaction.
        return createFlow(__db, false, arrayOf("downloaded_media")) { _connection ->
            val stmt: SQLiteStatement = _connection.prepare(_sql)
            val result = mutableListOf<DownloadedMediaEntity>()
            try {
                // Example: featureIds ["a", "b"] gives IN (?,?) with "a" bound to 1 and "b" to 2;
                // an empty list gives IN (), which SQLite accepts and which matches no row.
                var index = 1
                featureIds.forEach { id -> stmt.bindText(index++, id) }
                // Column positions are looked up by name once, before stepping; a missing column
                // throws.
                val _cursorIndexOfContentId = getColumnIndexOrThrow(stmt, "content_id")
                val _cursorIndexOfUrl = getColumnIndexOrThrow(stmt, "url")
                val _cursorIndexOfMediaType = getColumnIndexOrThrow(stmt, "media_type")
                val _cursorIndexOfDownloadedAt = getColumnIndexOrThrow(stmt, "downloaded_at")
                val _cursorIndexOfLastUpdatedAt = getColumnIndexOrThrow(stmt, "last_updated_at")
                val _cursorIndexOfFileSize = getColumnIndexOrThrow(stmt, "file_size")
                val _cursorIndexOfMetadata = getColumnIndexOrThrow(stmt, "metadata")
                val _cursorIndexOfFeatureId = getColumnIndexOrThrow(stmt, "feature_id")
                while (stmt.step()) {
                    result.add(
                        DownloadedMediaEntity(
                            stmt.getText(_cursorIndexOfContentId),
                            stmt.getText(_cursorIndexOfUrl),
                            stmt.getText(_cursorIndexOfMediaType),
                            stmt.getLong(_cursorIndexOfDownloadedAt),
                            stmt.getLong(_cursorIndexOfLastUpdatedAt),
                            stmt.getLong(_cursorIndexOfFileSize),
                            stmt.getText(_cursorIndexOfMetadata),
                            stmt.getText(_cursorIndexOfFeatureId)
                        )
                    )
                }
            } finally {
                // Closing in finally releases the statement even when binding or reading throws.
                stmt.close()
            }
            result
        }
    }

    /**
     * Runs as a writable transaction, so the insert attempt and any fallback update commit
     * together.
     */
    override suspend fun upsert(entity: DownloadedMediaEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfDownloadedMediaEntity.upsertAndReturnId(_connection, entity)
        }

    override suspend fun deleteByContentId(contentId: String) {
        performSuspending(__db, false, true) { _connection ->
            val statement = _connection.prepare("DELETE FROM downloaded_media WHERE content_id = ?")
            try {
                statement.bindText(1, contentId)
                // One step executes the delete; a content id with no row removes nothing and
                // raises no error.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
