/*
 * Serializable response with prayer requests, a total count, and audio that may be null.
 */
package com.lanrilio.data.community.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PrayInfoResponseApiModel(
    val prayerRequests: List<PrayInfoBrideTorApiModel>,
    val totalCount: Int,
    val audio: PrayInfoAudioApiModel?
)
