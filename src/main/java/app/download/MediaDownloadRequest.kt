/*
 * Describes one media file to download: its content id and URL, the feature that asked for it, a
 * last-update timestamp and string metadata. Two requests are equal when all five of these fields
 * match.
 */
package app.download

import analytics4.AppMediaFeature

class MediaDownloadRequest(
    val contentId: String,
    val url: String,
    val appMediaFeature: AppMediaFeature,
    val lastUpdatedAt: Long,
    val metadata: Map<String, String>,
) {

    /**
     * Reference identity returns true at once. Any object that is not a request, null included, is
     * unequal. Otherwise every constructor field must compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is MediaDownloadRequest) {
            contentId == other.contentId &&
                    url == other.url &&
                    appMediaFeature == other.appMediaFeature &&
                    lastUpdatedAt == other.lastUpdatedAt &&
                    metadata == other.metadata
        } else {
            false
        }
    }

    // The media type is always audio, so it only takes part in hashCode and toString
    override fun hashCode(): Int {
        // Each term is folded into the running total as total * 31 + term hash, so changing any
        // single field, even only lastUpdatedAt, normally changes the result.
        return (((((((contentId.hashCode() * 31 + url.hashCode()) * 31 + MediaType2.AUDIO.hashCode()) * 31 + appMediaFeature.hashCode()) * 31 + lastUpdatedAt.hashCode()) * 31 + metadata.hashCode())))
    }

    override fun toString(): String {
        return "MediaDownloadRequest(contentId=$contentId, url=$url, mediaType=${MediaType2.AUDIO}, appMediaFeature=$appMediaFeature, lastUpdatedAt=$lastUpdatedAt, metadata=$metadata)"
    }
}
