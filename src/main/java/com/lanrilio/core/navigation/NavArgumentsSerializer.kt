package com.lanrilio.core.navigation

/**
 * Interface for serialization / deserialization of a NavGraph arguments [T].
 *
 * Serialization from type [T] is accomplished by [encode].
 * Deserialization to type [T] is accomplished by [decode].
 */
interface NavArgumentsSerializer<T> {
    /**
     * Decodes a [string] to a type [T].
     */
    fun decode(string: String): T

    /**
     * Encodes [args] to a string.
     */
    fun encode(args: T): String
}
