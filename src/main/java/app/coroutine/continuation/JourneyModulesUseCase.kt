/*
 * Fetches the journey list from the repository and turns each response into a JourneyModule. Every
 * field is copied one to one, and the nested light and dark selection image URLs are rebuilt as a
 * ModuleSelectionImageUrls.
 */
package app.coroutine.continuation

import app.cache.store.JourneyRepository
import journey.model.JourneyModule
import journey.model.ModuleSelectionImageUrls

class JourneyModulesUseCase(private val repository: JourneyRepository) {
    /**
     * The result keeps the repository's order and count, one module per response, and any error
     * from the fetch reaches the caller unchanged.
     */
    suspend fun getJourneyModules() = repository
        .fetchJourneys()
        .map { response ->

            JourneyModule(
                id = response.id,
                isUnlocked = response.isUnlocked,
                isRecommended = response.isRecommended,
                isSelected = response.isSelected,
                title = response.title,
                description = response.description,
                extendedDescription = response.extendedDescription,
                enrolledUsersCount = response.enrolledUsersCount,
                rating = response.rating,
                imageUrl = response.imageUrl,
                moduleSelectionImageUrls = ModuleSelectionImageUrls(
                    lightImageUrl = response.moduleSelectionImageUrls.lightImageUrl,
                    darkImageUrl = response.moduleSelectionImageUrls.darkImageUrl
                )
            )
        }
}
