package app.ui.badge

/**
 * Badge action of the articles section's "see all" button; the screen opens the articles list.
 */
internal data object OnSeeAllArticlesClicked : BadgeAction()
