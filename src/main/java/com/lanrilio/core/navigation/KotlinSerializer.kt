package com.lanrilio.core.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Serializes NavGraph arguments [T] as JSON with the default [Json] configuration.
 *
 * Serialization from type [T] is accomplished by [encode].
 * Deserialization to type [T] is accomplished by [decode].
 */
class KotlinSerializer<T>(private val serializer: KSerializer<T>) : NavArgumentsSerializer<T> {

    /**
     * The default Json throws SerializationException on malformed input and on keys the serializer
     * does not declare.
     */
    override fun decode(string: String): T = Json.decodeFromString(serializer, string)

    override fun encode(args: T): String {
        return Json.encodeToString(serializer, args)
    }

}
