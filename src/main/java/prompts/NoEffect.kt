package prompts

import app.ui.components.EventBase

/** Posted when there is nothing to do, e.g. going on with no question selected. */
data object NoEffect : EventBase()
