package data.prefs

/**
 * Converts between the value stored under a preference key and the value the app works with.
 */
fun interface NavItem<T : Any> {
    fun transform(raw: Any): T

    // Identity unless the mapper stores another type than it exposes.
    fun toStored(value: T): Any = value
}
