/*
 * Room entity for one downloaded media item, keyed by content_id and tagged with the feature id
 * that queries filter on.
 */
package database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * content_id is the primary key, so a second insert with an existing id conflicts.
 */
@Entity(tableName = "downloaded_media")
public data class DownloadedMediaEntity(
    @PrimaryKey
    @ColumnInfo(name = "content_id")
    public val contentId: String,
    @ColumnInfo(name = "url")
    public val url: String,
    @ColumnInfo(name = "media_type")
    public val mediaType: String,
    @ColumnInfo(name = "downloaded_at")
    public val downloadedAt: Long,
    @ColumnInfo(name = "last_updated_at")
    public val lastUpdatedAt: Long,
    @ColumnInfo(name = "file_size")
    public val fileSize: Long,
    @ColumnInfo(name = "metadata")
    public val metadata: String,
    @ColumnInfo(name = "feature_id")
    public val featureId: String,
)
