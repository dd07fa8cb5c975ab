/*
 * Converts navigation arguments of type T to and from JSON text with the given serializer, using
 * JsonConfigs.prettyJson for both directions.
 */
package com.lanrilio.core.navigation

import app.core.JsonConfigs
import kotlinx.serialization.KSerializer

class KotlinPolymorphSerializer<T>(private val serializer: KSerializer<T>): NavArgumentsSerializer<T> {

    override fun decode(string: String): T = JsonConfigs.prettyJson.decodeFromString(serializer, string)

    override fun encode(args: T): String {
        return JsonConfigs.prettyJson.encodeToString(serializer, args)
    }

}
