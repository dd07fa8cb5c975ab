package app.lesson2

/** Implemented by the lesson pages' states, each known by its key (also its analytics name). */
interface Keyed {
    val key: String
}
