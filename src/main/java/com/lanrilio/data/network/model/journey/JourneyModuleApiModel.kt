/*
 * Serializable network model of a journey module; kotlinx.serialization maps JSON keys to property
 * names, and the nested type holds separate light and dark selection images.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class JourneyModuleApiModel(
    val id: String,
    val isUnlocked: Boolean,
    val isRecommended: Boolean,
    val isSelected: Boolean,
    val title: String,
    val description: String,
    val extendedDescription: String,
    val enrolledUsersCount: Int,
    val rating: Float,
    val imageUrl: String,
    val moduleSelectionImageUrls: ModuleSelectionImageUrlsApiModel
) {
    /**
     * The empty companion lets extension functions be declared on the type itself.
     */
    companion object;

    @Serializable
    data class ModuleSelectionImageUrlsApiModel(
        val lightImageUrl: String,
        val darkImageUrl: String
    )
}
