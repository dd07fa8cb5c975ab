package crypto.provider

import kotlin.reflect.KProperty1

/**
 * Holds a reference to the value property of a lazy.
 */
class ValueProperty {
    /**
     * Reading a Lazy through this property calls its value getter, which runs the initializer on
     * first use.
     */
    companion object {
        val valueProperty: KProperty1<Lazy<*>, Any?> = Lazy<*>::value
    }
}
