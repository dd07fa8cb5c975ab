package prompts

import app.ui.components.ItemBase

/** The user asked to go on with the selected question. */
data object OnNavigateClicked : ItemBase()
