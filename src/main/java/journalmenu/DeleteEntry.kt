package journalmenu

import journal.menu.ClickHandler

/** The entry was deleted: the menu closes and reports Delete for it. */
data object DeleteEntry : ClickHandler()
