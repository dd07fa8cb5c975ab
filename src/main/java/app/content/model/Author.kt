package app.content.model

/** Who wrote a chat message; [code] is the backend's author value. */
enum class Author(val code: String) {
    USER("user"),
    ASSISTANT("assistant"),
}
