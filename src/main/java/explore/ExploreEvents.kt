package explore

import app.ui.badge.BadgeAction

/** Loads the home feed with the progress shown (sent once, when the view model starts). */
object OnLoad : BadgeAction()

/** Reloads the home feed without the progress. */
object OnRefresh : BadgeAction()

/** Hides the "new" badge of the articles section. */
object OnDismiss : BadgeAction()
