/*
 * Supplies Room with insert SQL and its parameter binding for two tables, chosen by the type fixed
 * at construction. createQuery and bind branch on the same value, so the column list and the bound
 * values stay paired: 0 and 1 write downloaded_media, 2 and any other value write users. Types 0
 * and 2 use INSERT OR IGNORE, which skips a row whose key exists, while 1 and the rest use plain
 * INSERT, which fails on a duplicate key.
 */
package database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import user.UserEntity

internal class MultiInsertAdapter(
    private val type: Int
) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String {
        when (type) {
            0 -> {
                return "INSERT OR IGNORE INTO `downloaded_media` (`content_id`,`url`,`media_type`,`downloaded_at`,`last_updated_at`,`file_size`,`metadata`,`feature_id`) VALUES (?,?,?,?,?,?,?,?)"
            }
            1 -> {
                // A duplicate content_id raises a constraint error here; EntityUpsertAdapter
                // relies on that error to fall back to its update statement.
                return "INSERT INTO `downloaded_media` (`content_id`,`url`,`media_type`,`downloaded_at`,`last_updated_at`,`file_size`,`metadata`,`feature_id`) VALUES (?,?,?,?,?,?,?,?)"
            }
            2 -> {
                return "INSERT OR IGNORE INTO `users` (`id`,`email`,`full_name`,`is_generated_password`,`created_at`) VALUES (?,?,?,?,?)"
            }
            else -> {
                // Reached for 3 and for every other value outside 0 to 2.
                return "INSERT INTO `users` (`id`,`email`,`full_name`,`is_generated_password`,`created_at`) VALUES (?,?,?,?,?)"
            }
        }
    }

    /**
     * Each branch casts entity to the class its SQL expects; a mismatched entity throws
     * ClassCastException before anything is bound.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            0 -> {
                val tmpEntity: DownloadedMediaEntity = entity as DownloadedMediaEntity
                // Placeholders are 1-based and follow the order of the INSERT column list.
                statement.bindText(1, tmpEntity.contentId)
                statement.bindText(2, tmpEntity.url)
                statement.bindText(3, tmpEntity.mediaType)
                statement.bindLong(4, tmpEntity.downloadedAt)
                statement.bindLong(5, tmpEntity.lastUpdatedAt)
                statement.bindLong(6, tmpEntity.fileSize)
                statement.bindText(7, tmpEntity.metadata)
                statement.bindText(8, tmpEntity.featureId)
            }
            1 -> {
                val tmpEntity: DownloadedMediaEntity = entity as DownloadedMediaEntity
                statement.bindText(1, tmpEntity.contentId)
                statement.bindText(2, tmpEntity.url)
                statement.bindText(3, tmpEntity.mediaType)
                statement.bindLong(4, tmpEntity.downloadedAt)
                statement.bindLong(5, tmpEntity.lastUpdatedAt)
                statement.bindLong(6, tmpEntity.fileSize)
                statement.bindText(7, tmpEntity.metadata)
                statement.bindText(8, tmpEntity.featureId)
            }
            2 -> {
                val tmpEntity: UserEntity = entity as UserEntity
                statement.bindText(1, tmpEntity.id)
                statement.bindText(2, tmpEntity.email)
                statement.bindText(3, tmpEntity.fullName)
                // SQLite has no boolean type, so true is written as 1 and false as 0.
                val _tmp: Int = if (tmpEntity.isGeneratedPassword) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                statement.bindLong(5, tmpEntity.createdAt)
            }
            else -> {
                val tmpEntity: UserEntity = entity as UserEntity
                statement.bindText(1, tmpEntity.id)
                statement.bindText(2, tmpEntity.email)
                statement.bindText(3, tmpEntity.fullName)
                val _tmp_1: Int = if (tmpEntity.isGeneratedPassword) 1 else 0
                statement.bindLong(4, _tmp_1.toLong())
                statement.bindLong(5, tmpEntity.createdAt)
            }
        }
    }
}
