package app.core.base

/** Loads the chat history when the screen opens. */
data object InitialLoadEvent : BaseCallback()

/** The chat screen became visible: counts the opening and may offer the rating. */
data object OpenChatEvent : BaseCallback()

/** The user confirmed clearing the chat history. */
data object MessageActionEvent : BaseCallback()

/** The user asked to start over: opens the confirmation for clearing the history. */
data object RefreshEvent : BaseCallback()

/** Sends the first failed message again. */
data object RetryEvent : BaseCallback()

/** Shows the assistant's typing indicator. */
data object SendMessageEvent : BaseCallback()

/** Sends the text of the input field. */
data object SubmitEvent : BaseCallback()

/** An effect without navigation; posting it lets the screen scroll to the newest item. */
data object NullUiEvent : BaseListener()
