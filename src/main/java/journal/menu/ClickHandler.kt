package journal.menu

/**
 * Outcome of an entry-menu action that the menu reports to its screen.
 */
abstract class ClickHandler
