package app.content.model

/** Delivery state of a chat message: sent, waiting for the reply, or failed to send. */
enum class LoadStatus {
    SUCCESS,
    PROGRESS,
    ERROR,
}
