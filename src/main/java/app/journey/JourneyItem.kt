package app.journey

/** A row of the journey list (chapter header or nodes); [id] keys it in the list. */
abstract class JourneyItem {
    abstract val id: String
}
