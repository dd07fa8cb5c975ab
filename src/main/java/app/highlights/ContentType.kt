package app.highlights

import app.shape.ButtonLabel

/**
 * The tabs of the highlights library. [tagId] is the filter sent with the list request (null:
 * every source).
 */
enum class ContentType(val caption: ButtonLabel, val tagId: String?) {
    All(ButtonLabel("All"), null),
    Bible(ButtonLabel("Bible"), "bible"),
    Journey(ButtonLabel("Journey"), "journey"),
}
