package app.ui.compose

/**
 * Recommendation clicked
 */
data class OnRecommendationClicked(val recommendation: String) : BaseItem()
