/*
 * Converts rows of downloaded_media to DownloadedMedia and back, storing enums by name and
 * metadata as a flat JSON object of strings. Reading ignores the case of the media type and turns
 * an unknown type into AUDIO. AppMediaFeature.valueOf throws on an unknown feature id, and parsing
 * throws when metadata is not a JSON object of primitive values.
 */
package app.downloads

import analytics4.AppMediaFeature
import app.download.DownloadedMedia
import app.download.MediaType2
import database.DownloadedMediaEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Row of downloaded_media to the domain model: the feature id is the feature's name, metadata a JSON object. */
fun DownloadedMediaEntity.toDownloadedMediaAsset() = DownloadedMedia(
    contentId = contentId,
    url = url,
    mediaType = MediaType2.entries.firstOrNull { it.name.equals(mediaType, ignoreCase = true) } ?: MediaType2.AUDIO,
    downloadedAt = downloadedAt,
    lastUpdatedAt = lastUpdatedAt,
    fileSize = fileSize,
    appMediaFeature = AppMediaFeature.valueOf(featureId),
    metadata = Json.parseToJsonElement(metadata).jsonObject.mapValues { it.value.jsonPrimitive.content },
)

/**
 * Writes enum names and string primitives, so a map of title to Genesis is stored as
 * {"title":"Genesis"} and reads back unchanged.
 */
fun DownloadedMedia.toEntity() = DownloadedMediaEntity(
    contentId = contentId,
    url = url,
    mediaType = mediaType.name,
    downloadedAt = downloadedAt,
    lastUpdatedAt = lastUpdatedAt,
    fileSize = fileSize,
    metadata = JsonObject(metadata.mapValues { JsonPrimitive(it.value) }).toString(),
    featureId = appMediaFeature.name,
)
