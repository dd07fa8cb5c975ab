package chatmodel

import app.core.base.BaseCallback
import app.core.base.BaseListener

/** The chat screen's events (app.core.base.*Event, InputMessageUpdated, MessagesUpdated). */
typealias ChatEvent = BaseCallback

/** The chat screen's effects (NavigateTo, NullUiEvent). */
typealias ChatEffect = BaseListener
