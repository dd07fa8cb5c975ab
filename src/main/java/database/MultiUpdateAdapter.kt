/*
 * Supplies Room with update SQL and binding for the same two tables, picked by the constructor
 * type: 0 and 1 target downloaded_media, 2 and any other value target users. Each statement
 * rewrites every column and locates the row by its key in a final WHERE parameter. 0 and 2 spell
 * out OR ABORT; since ABORT is SQLite's default conflict resolution, the plain UPDATE of the other
 * types acts the same. A key matching no row updates nothing and raises no error.
 */
package database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import user.UserEntity

internal class MultiUpdateAdapter(
    private val type: Int
) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String {
        when (type) {
            0 -> {
                return "UPDATE OR ABORT `downloaded_media` SET `content_id` = ?,`url` = ?,`media_type` = ?,`downloaded_at` = ?,`last_updated_at` = ?,`file_size` = ?,`metadata` = ?,`feature_id` = ? WHERE `content_id` = ?"
            }
            1 -> {
                return "UPDATE `downloaded_media` SET `content_id` = ?,`url` = ?,`media_type` = ?,`downloaded_at` = ?,`last_updated_at` = ?,`file_size` = ?,`metadata` = ?,`feature_id` = ? WHERE `content_id` = ?"
            }
            2 -> {
                // Six placeholders: five SET values, then the id in the WHERE clause.
                return "UPDATE OR ABORT `users` SET `id` = ?,`email` = ?,`full_name` = ?,`is_generated_password` = ?,`created_at` = ? WHERE `id` = ?"
            }
            else -> {
                return "UPDATE `users` SET `id` = ?,`email` = ?,`full_name` = ?,`is_generated_password` = ?,`created_at` = ? WHERE `id` = ?"
            }
        }
    }

    /**
     * bind must run on a statement from createQuery with the same type, since the cast and the
     * placeholder count follow that branch.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            0 -> {
                val tmpEntity: DownloadedMediaEntity = entity as DownloadedMediaEntity
                statement.bindText(1, tmpEntity.contentId)
                statement.bindText(2, tmpEntity.url)
                statement.bindText(3, tmpEntity.mediaType)
                statement.bindLong(4, tmpEntity.downloadedAt)
                statement.bindLong(5, tmpEntity.lastUpdatedAt)
                statement.bindLong(6, tmpEntity.fileSize)
                statement.bindText(7, tmpEntity.metadata)
                statement.bindText(8, tmpEntity.featureId)
                // Parameter 9 fills WHERE content_id = ?, and the same id goes into content_id, so
                // a row's key never changes through this update.
                statement.bindText(9, tmpEntity.contentId)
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
                // Identical binding to type 0; only the conflict clause in the SQL differs.
                statement.bindText(9, tmpEntity.contentId)
            }
            2 -> {
                val tmpEntity: UserEntity = entity as UserEntity
                statement.bindText(1, tmpEntity.id)
                statement.bindText(2, tmpEntity.email)
                statement.bindText(3, tmpEntity.fullName)
                // Booleans are stored as 1 or 0.
                val _tmp: Int = if (tmpEntity.isGeneratedPassword) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                statement.bindLong(5, tmpEntity.createdAt)
                // Parameter 6 feeds the WHERE id = ? clause, so the row is located by the same
                // id that is written to id.
                statement.bindText(6, tmpEntity.id)
            }
            else -> {
                // Same binding as type 2, used with the plain UPDATE statement.
                val tmpEntity: UserEntity = entity as UserEntity
                statement.bindText(1, tmpEntity.id)
                statement.bindText(2, tmpEntity.email)
                statement.bindText(3, tmpEntity.fullName)
                val _tmp_1: Int = if (tmpEntity.isGeneratedPassword) 1 else 0
                statement.bindLong(4, _tmp_1.toLong())
                statement.bindLong(5, tmpEntity.createdAt)
                statement.bindText(6, tmpEntity.id)
            }
        }
    }
}
