package feedback

/** What a toast tells: a plain message or an error (each has its own background). */
enum class MessageType { MESSAGE, ERROR }

/** How long a toast stays, in milliseconds. */
enum class ToastDuration(val value: Long) { SHORT(3000L) }
