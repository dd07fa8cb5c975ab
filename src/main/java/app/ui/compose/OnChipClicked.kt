package app.ui.compose

/**
 * Chip filter selected
 */
data class OnChipClicked(val chip: String) : BaseItem()
