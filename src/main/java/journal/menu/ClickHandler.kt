package journal.menu

/**
 * Outcome of an entry-menu action that the menu reports to its screen.
 */
sealed class ClickHandler
